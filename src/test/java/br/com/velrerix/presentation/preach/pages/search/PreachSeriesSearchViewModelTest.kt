/*
 * Checks PreachSeriesSearchViewModel's delayed saving of queries into the list from
 * GetSearchListUseCase, and the round trip of date filters through PreachFilterStore along with
 * the search-enabled flag.
 */
package br.com.velrerix.presentation.preach.pages.search

import android.os.Looper
import app.filter.DateFilter
import br.com.velrerix.domain.model.search.SearchType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preachusecase.PreachFilterStore
import searchmodel.SearchItem
import searchusecase.GetSearchListUseCase
import testutil.awaitValue
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PreachSeriesSearchViewModelTest {
    private val koin = KoinContextHandler.get()
    private val viewModel = koin.get<PreachSeriesSearchViewModel>()

    @After fun tearDown() = stopKoin()

    @Test fun savesOnlyTheLastQueryAfterTheQuietPeriod() {
        val searches = koin.get<GetSearchListUseCase>().execute(SearchType.PREACHES)

        // Two delayed saves, then an immediate save of an empty string.
        viewModel.saveSearchAfterDelay("gra")
        viewModel.saveSearchAfterDelay("graça")
        viewModel.saveSearch("")
        Thread.sleep(2000)
        shadowOf(Looper.getMainLooper()).idle()
        // Two seconds in, nothing is saved yet; waiting longer yields only the last delayed query,
        // so neither the first nor the empty one adds an entry.
        assertEquals(listOf<SearchItem>(), searches.value)

        searches.awaitValue { !it.isNullOrEmpty() }
        assertEquals(listOf(SearchItem("graça", SearchType.PREACHES)), searches.value)
    }

    @Test fun loadsSavesAndClearsTheFiltersAndEnablesTheSearch() {
        val store = koin.get<PreachFilterStore>()
        val filters = listOf(DateFilter(Date(0)), DateFilter(null))
        store.filters = filters

        viewModel.loadSeries()
        assertEquals(filters, viewModel.series.value)
        // Setting the LiveData directly and calling saveFilters writes the shorter list back to
        // the store.
        viewModel.series.value = filters.drop(1)
        viewModel.saveFilters()
        assertEquals(filters.drop(1), store.filters)
        // With a filter set, an empty query still enables the search; after clearFilters it no
        // longer does, but any text does.
        viewModel.updateSearchEnabled("")
        viewModel.searchEnabledLiveData.awaitValue { it == true }

        viewModel.clearFilters()
        viewModel.loadSeries()
        assertEquals(listOf<DateFilter>(), store.filters)
        viewModel.updateSearchEnabled("")
        viewModel.searchEnabledLiveData.awaitValue { it == false }
        viewModel.updateSearchEnabled("fé")
        viewModel.searchEnabledLiveData.awaitValue { it == true }
    }
}
