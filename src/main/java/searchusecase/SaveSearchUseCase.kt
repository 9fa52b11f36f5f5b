/*
 * Passes one search to the SearchHistoryStore to be saved.
 */
package searchusecase

import searchmodel.SearchItem

class SaveSearchUseCase(private val store: SearchHistoryStore) {
    fun execute(searchItem: SearchItem) = store.save(searchItem)
}
