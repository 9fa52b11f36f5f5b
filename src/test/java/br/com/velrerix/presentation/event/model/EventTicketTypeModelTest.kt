/*
 * Builds EventTicketTypeModel from Gson-parsed ticket JSON, optionally with a limit date, and
 * checks its sales window, texts, selectability, alpha, colours and price, plus the total of
 * EventTicketTypeQuantityModel.
 */
package br.com.velrerix.presentation.event.model

import br.com.velrerix.models.event.EventTicketType
import br.com.velrerix.presentation.event.model.EventTicketTypeModel.EventTicketTypeDateAvailability.*
import br.com.velrerix.redecomuna.R
import com.google.gson.Gson
import date.DateTime
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import w2.DateHelper

@RunWith(RobolectricTestRunner::class)
class EventTicketTypeModelTest {
    @After fun tearDown() = stopKoin()

    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * Years far from any run keep each case on one side of now.
     */
    private val past = "2000-01-01T10:00:00"
    private val future = "2999-01-01T10:00:00"

    /**
     * json follows the name inside the object, so it must begin with a comma; limit becomes a
     * DateTime from DateHelper's parse in epoch millis.
     */
    private fun ticket(json: String, limit: String? = null) = EventTicketTypeModel(
        Gson().fromJson("""{"name":"Lote 1"$json}""", EventTicketType::class.java),
        limit?.let { DateTime(DateHelper.parse(it).timeInMillis) })

    private fun period(start: String, end: String) = ""","period":{"start":"$start","end":"$end"}"""
    private fun color(id: Int) = ctx.getColor(id)

    private fun EventTicketTypeModel.state() = getAvailability(ctx).let {
        listOf(getDateAvailability(), getDateAvailabilityText(ctx).getText(), it.getText(), it.isSelectable(), getAlpha(ctx))
    }

    @Test fun ticketOnSaleShowsPlacesPriceAndTotal() {
        // Started, not ended, 12 places: the text names the end and the ticket is selectable at
        // full alpha.
        val model = ticket(""","quantity":12,"price":25.0""" + period(past, future))
        assertEquals(listOf(BETWEEN_START_END, "Inscrições até 01/01/2999 às 10:00h", "Vagas disponíveis: 12", true, 1f), model.state())
        assertEquals(color(R.color.on_surface), model.getTextColor(ctx))
        assertEquals(color(R.color.on_surface_variant), model.getSecondaryTextColor(ctx))
        assertEquals("R$ 25,00", model.getPriceText(ctx))
        assertEquals("Gratuito", ticket(""","price":0""").getPriceText(ctx))
        assertEquals("", ticket("").getPriceText(ctx))
        val quantity = EventTicketTypeQuantityModel(model, true)
        quantity.setQuantity(3)
        // 3 × 25.0 gives 75.0.
        assertEquals(75.0, quantity.totalPrice, 0.0)
    }

    @Test fun windowsAndQuantities() {
        val until = "Inscrições até 01/01/2999 às 10:00h"
        val closed = "Inscrições encerradas em 01/01/2000 às 10:00h"
        val before = ticket(""","quantity":12""" + period(future, future))
        assertEquals(listOf(BEFORE_START_DATE, "Inscrições a partir de 01/01/2999 às 10:00h", "Vagas disponíveis: 12", false, 0.5f), before.state())
        assertEquals(color(R.color.on_background_secondary), before.getSecondaryTextColor(ctx))
        // Without quantity places are unlimited; a limit date stands in when there is no period,
        // and a past one closes sales with the same text as a past period.
        assertEquals(listOf(AFTER_END_DATE, closed, "Vagas ilimitadas", false, 0.5f), ticket(period(past, past)).state())
        assertEquals(listOf(BEFORE_LIMIT_DATE, until, "Vagas ilimitadas", true, 1f), ticket("", future).state())
        assertEquals(listOf(AFTER_LIMIT_DATE, closed, "Vagas ilimitadas", false, 0.5f), ticket("", past).state())
        // Quantity 0 reads Esgotado and blocks selection even inside the window.
        assertEquals(listOf(BETWEEN_START_END, until, "Esgotado", false, 0.5f), ticket(""","quantity":0""" + period(past, future)).state())
        // With neither period nor limit the window is UNKNOWN and the places alone decide: 0 gives
        // empty and unselectable, 5 stays selectable.
        assertEquals(listOf(UNKNOWN, "", "", false, 0.5f), ticket(""","quantity":0""").state())
        assertEquals(listOf(UNKNOWN, "", "Vagas disponíveis: 5", true, 1f), ticket(""","quantity":5""").state())
    }
}
