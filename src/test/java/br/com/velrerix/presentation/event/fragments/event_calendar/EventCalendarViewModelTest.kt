/*
 * Drives the Koin-built EventCalendarViewModel against events served by TestApi and checks which
 * events a fetch keeps, paging by 15, loadMore calls made back to back, and the navigation a click
 * posts.
 */
package br.com.velrerix.presentation.event.fragments.event_calendar

import api.TestApi
import api.TestApi.event
import br.com.velrerix.models.event.Event
import br.com.velrerix.presentation.event.pages.calendar.EventCalendarNavigationOptions.EVENT_DETAIL
import com.google.gson.Gson
import java.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import r7.NavigationEvent
import testutil.awaitUntil
import testutil.awaitValue

@RunWith(RobolectricTestRunner::class)
class EventCalendarViewModelTest {
    private val now = LocalDateTime.now()
    private val vm by lazy { KoinContextHandler.get().get<EventCalendarViewModel>() }

    @After fun tearDown() {
        TestApi.stop()
        stopKoin()
    }

    private fun ids() = vm.events.value?.data?.items?.map { it.id }

    @Test fun fetchDataKeepsThisMonthsAgendaEvents() {
        // Only event 2 is both agenda-flagged and dated this month: 1 is unflagged, 3 is next
        // month and 4 a year back.
        TestApi.start(listOf(event(1, now), event(2, now, true), event(3, now.plusMonths(1), true), event(4, now.minusYears(1), true)))
        vm.fetchData()
        awaitUntil { ids() == listOf(2L) }
    }

    @Test fun loadMoreAsksTheNextPage() {
        // 17 events split into pages of 15 and 2, and the second page reports offset 15.
        TestApi.start((1..17).map { event(it, now, true) })
        vm.fetchData()
        awaitUntil { ids()?.size == 15 }
        vm.loadMore()
        awaitUntil { ids() == listOf(16L, 17L) }
        assertEquals(15L, vm.pagination.offset)
    }

    @Test fun loadMoreWhileLoadingAsksEachPageOnce() {
        TestApi.start((1..47).map { event(it, now, true) })
        val offsets = mutableListOf<Long>()
        // Records the offset of every page posted, so a page fetched twice would show up as a
        // repeated offset.
        vm.events.observeForever { it.data?.let { page -> offsets += page.pagination.offset } }
        vm.fetchData()
        // Three loadMore calls issued back to back right after fetchData must still fetch each of
        // the four pages once, in order.
        repeat(3) { vm.loadMore() }
        awaitUntil { ids() == listOf(46L, 47L) }
        assertEquals(listOf(0L, 15L, 30L, 45L), offsets)
    }

    @Test fun eventClickOpensTheDetail() {
        val event = Gson().fromJson("""{"id":4}""", Event::class.java)
        vm.onEventItemClick(event)
        assertEquals(NavigationEvent(EVENT_DETAIL, event), vm.navigation.awaitValue { it != null })
    }
}
