/*
 * Resolves EventDetailViewModel from Koin with an event id and checks, against events served by
 * TestApi, its fetch and error, share text, map and purchase navigation, and the hand-off of an
 * event to PassEventToPurchaseUseCase.
 */
package br.com.velrerix.presentation.event.pages.detail

import api.TestApi
import api.TestApi.event
import br.com.velrerix.models.User
import br.com.velrerix.models.event.Event
import br.com.velrerix.presentation.event.pages.detail.EventDetailNavigationOptions.OPEN_MAP
import br.com.velrerix.presentation.event.pages.detail.EventDetailNavigationOptions.TICKET_PURCHASE
import br.com.velrerix.presentation.event.pages.detail.EventDetailNavigationOptions.TICKET_PURCHASE_FAIL_USER_NOT_LOGGED_IN
import c8.Resource
import com.google.gson.Gson
import java.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import testutil.awaitValue
import w2.Session
import z5.PassEventToPurchaseUseCase

@RunWith(RobolectricTestRunner::class)
class EventDetailViewModelTest {
    private val koin get() = KoinContextHandler.get()

    /**
     * Session is a singleton, so the user set in a test is cleared here or it would carry into the
     * next.
     */
    @After fun tearDown() {
        Session.getInstance().user = null
        TestApi.stop()
        stopKoin()
    }

    private fun vm(id: Int) = koin.get<EventDetailViewModel> { parametersOf(id) }

    /**
     * Serving 6 before 7 and loading 7 shows the fetch goes by id, not by list position.
     */
    private fun loaded(): EventDetailViewModel {
        TestApi.start(listOf(event(6, LocalDateTime.now()), event(7, LocalDateTime.now())))
        return vm(7).apply { event.awaitValue { it is Resource.Success } }
    }

    @Test fun fetchesTheEventById() {
        val model = loaded().event.value!!.data!!
        assertEquals(7L, model.event.id)
        assertEquals("Rua 7", model.address)
        assertEquals("http://localhost/e/7", model.shareUrl)
    }

    @Test fun unknownIdIsAnError() {
        TestApi.start(listOf(event(7, LocalDateTime.now())))
        // Id 8 isn't served, so the fetch ends in Resource.Error.
        vm(8).event.awaitValue { it is Resource.Error }
    }

    /**
     * No server here: the outcome follows the session user, absent first, then one with only
     * currency set.
     */
    @Test fun purchaseTicketNeedsASignedInUser() {
        val vm = vm(7)
        vm.purchaseTicket()
        vm.navigation.awaitValue { it?.option == TICKET_PURCHASE_FAIL_USER_NOT_LOGGED_IN }
        Session.getInstance().user = Gson().fromJson("""{"currency":"BRL"}""", User::class.java)
        vm.purchaseTicket()
        vm.navigation.awaitValue { it?.option == TICKET_PURCHASE }
    }

    @Test fun shareAnswersTheServersText() {
        val vm = loaded()
        vm.share()
        // The share text is the event title and its URL on two lines.
        assertEquals("Evento 7\nhttp://localhost/e/7", vm.share.awaitValue { it is Resource.Success }!!.data)
    }

    @Test fun openMapPostsTheAddress() {
        val vm = loaded()
        vm.openMap()
        assertEquals(EventDetailNavigation(OPEN_MAP, "Rua 7"), vm.navigation.awaitValue { it != null })
    }

    @Test fun passEventToPurchaseHandsTheEventOn() {
        val event = Gson().fromJson("""{"id":7}""", Event::class.java)
        vm(7).passEventToPurchase(event)
        // assertSame checks the instance, so the use case Koin returns must be the one the view
        // model handed the event to.
        assertSame(event, koin.get<PassEventToPurchaseUseCase>().event)
    }
}
