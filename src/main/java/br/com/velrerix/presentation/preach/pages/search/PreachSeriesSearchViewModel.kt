/*
 * Keeps the preach series filter list and saves preach searches to history for the series search
 * screen. loadSeries fills series from the stored filters, saveFilters writes series back, and
 * clearFilters stores an empty list without touching series. Queries are saved as PREACHES
 * searches either at once or after a 3 second pause, with saveSearchJob holding the pending
 * delayed save.
 */
package br.com.velrerix.presentation.preach.pages.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.model.search.SearchType
import filter.FilterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import preachusecase.GetPreachFilterListUseCase
import preachusecase.SavePreachFilterListUseCase
import searchmodel.SearchItem
import searchusecase.SaveSearchUseCase

class PreachSeriesSearchViewModel(
    private val getPreachFilterListUseCase: GetPreachFilterListUseCase,
    private val savePreachFilterListUseCase: SavePreachFilterListUseCase,
    private val saveSearchUseCase: SaveSearchUseCase,
) : ViewModel() {
    var series = MutableLiveData<List<FilterItem<Any>>>()

    private lateinit var saveSearchJob: Job

    private val searchEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val searchEnabledLiveData: LiveData<Boolean> = searchEnabled

    fun saveFilters() {
        // Does nothing while series has no value, for example before loadSeries runs.
        series.value?.let(savePreachFilterListUseCase::execute)
    }

    fun saveSearch(query: String) {
        if (query.isEmpty()) return

        if (this::saveSearchJob.isInitialized) saveSearchJob.cancel()

        viewModelScope.launch(Dispatchers.IO) {
            saveSearchUseCase.execute(SearchItem(query, SearchType.PREACHES))
        }
    }

    /**
     * Debounce: each call cancels the pending save and restarts the 3 second wait, so typing "a",
     * "ab", "abc" quickly saves only "abc".
     */
    fun saveSearchAfterDelay(query: String) {
        if (query.isEmpty()) return

        if (this::saveSearchJob.isInitialized) saveSearchJob.cancel()

        saveSearchJob = viewModelScope.launch(Dispatchers.Default) {
            delay(3000L)
            saveSearch(query)
        }
    }

    fun clearFilters() {
        savePreachFilterListUseCase.execute(listOf())
    }

    fun loadSeries() {
        series.value = getPreachFilterListUseCase.execute().toMutableList()
    }

    /**
     * With empty text, search is enabled only if series holds items, and is false before
     * loadSeries. postValue allows calls from any thread.
     */
    fun updateSearchEnabled(text: String) {
        searchEnabled.postValue(
            if (text.isNotEmpty()) {
                true
            } else {
                series.value?.isNotEmpty() ?: false
            }
        )
    }
}
