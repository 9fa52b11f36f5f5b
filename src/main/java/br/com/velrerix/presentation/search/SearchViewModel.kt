/*
 * Exposes the search history for searchParams.type as LiveData, a derived flag telling whether it
 * has items, and a way to clear it. Clearing runs on the IO dispatcher in viewModelScope.
 */
package br.com.velrerix.presentation.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import searchmodel.SearchItem
import searchusecase.ClearHistoryUseCase
import searchusecase.GetSearchListUseCase

class SearchViewModel(
    val searchParams: SearchParams,
    private val getSearchListUseCase: GetSearchListUseCase,
    private val clearHistoryUseCase: ClearHistoryUseCase,
) : ViewModel() {

    /**
     * Requested once, when the view model is built, for searchParams.type.
     */
    val searchList: LiveData<List<SearchItem>> = getSearchListUseCase.execute(searchParams.type)

    val hasResults: LiveData<Boolean> = Transformations.map(searchList) { itemList ->
        itemList.isNotEmpty()
    }

    fun clearSearchHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            clearHistoryUseCase.execute()
        }
    }
}
