/*
 * Saves a copy of the filters, so later changes to the caller's list stay out of the store.
 */
package preachusecase

import filter.FilterItem

class SavePreachFilterListUseCase(private val store: PreachFilterStore) {
    fun execute(filters: List<FilterItem<Any>>) {
        store.filters = filters.toList()
    }
}
