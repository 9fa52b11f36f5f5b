/*
 * Asks the SearchHistoryStore for the searches of one type, handed back as LiveData to observe.
 */
package searchusecase

import androidx.lifecycle.LiveData
import br.com.velrerix.domain.model.search.SearchType
import searchmodel.SearchItem

class GetSearchListUseCase(private val store: SearchHistoryStore) {
    fun execute(type: SearchType): LiveData<List<SearchItem>> = store.list(type)
}
