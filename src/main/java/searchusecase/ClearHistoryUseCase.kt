/*
 * Empties the search history held by the shared SearchHistoryStore.
 */
package searchusecase

class ClearHistoryUseCase(private val store: SearchHistoryStore) {
    fun execute() = store.clear()
}
