/*
 * Returns the filters last saved into the shared PreachFilterStore.
 */
package preachusecase

import filter.FilterItem

class GetPreachFilterListUseCase(private val store: PreachFilterStore) {
    fun execute(): List<FilterItem<Any>> = store.filters
}
