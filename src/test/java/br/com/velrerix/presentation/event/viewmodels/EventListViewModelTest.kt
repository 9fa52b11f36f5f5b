/*
 * Drives the Koin-built AllEventsListViewModel against events served by TestApi, checking
 * filtering, an empty result, paging by 15, refetch after removeFilter, and the error state with
 * no server.
 */
package br.com.velrerix.presentation.event.viewmodels

import api.TestApi
import api.TestApi.event
import br.com.velrerix.presentation.event.pages.filter.EventFilter
import br.com.velrerix.presentation.event.pages.filter.EventFilterType
import c8.Resource
import java.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testutil.awaitUntil
import testutil.awaitValue

@RunWith(RobolectricTestRunner::class)
class EventListViewModelTest {
    private val now = LocalDateTime.now()
    private val agenda = EventFilter(null, null, EventFilterType.AGENDA_ENABLED)
    private val vm by lazy { KoinContextHandler.get().get<AllEventsListViewModel>() }

    @After fun tearDown() {
        TestApi.stop()
        stopKoin()
    }

    /**
     * With the agenda filter only event 1 stays; event 3, three days past, is expected to stay out
     * even with no filter.
     */
    private fun serveThree() =
        TestApi.start(listOf(event(1, now.plusDays(1), true), event(2, now.plusDays(2)), event(3, now.minusDays(3), true)))

    private fun awaitIds(vararg ids: Long) = awaitUntil { vm.state.value?.data?.items?.map { it.id } == ids.toList() }

    @Test fun fetchDataKeepsTheUserFilter() {
        serveThree()
        vm.fetchData(listOf(agenda))
        awaitIds(1)
    }

    @Test fun fetchDataWithNoMatchIsEmpty() {
        serveThree()
        // (monthValue + 5) % 12 stays within 0..11 and lands months away from now, where none of
        // the three events, all within three days of now, fall.
        vm.fetchData(listOf(EventFilter((now.monthValue + 5) % 12, null, EventFilterType.FROM_MONTH)))
        vm.state.awaitValue { it is Resource.Empty }
    }

    @Test fun loadMoreAsksTheNextPage() {
        TestApi.start((1..17).map { event(it, now.plusDays(it.toLong())) })
        vm.fetchData(emptyList())
        vm.state.awaitValue { it?.data?.items?.size == 15 }
        vm.loadMore()
        awaitIds(16, 17)
        // The second page reports offset 15.
        assertEquals(15L, vm.state.value!!.data!!.pagination.offset)
    }

    @Test fun removeFilterFetchesWithoutIt() {
        serveThree()
        vm.fetchData(listOf(agenda))
        awaitIds(1)
        vm.removeFilter(agenda)
        awaitIds(1, 2)
    }

    @Test fun serverDownIsAnError() {
        // TestApi isn't started, so the request fails.
        vm.fetchData(emptyList())
        vm.state.awaitValue { it is Resource.Error }
    }
}
