/*
 * Checks Event's derived fields after Gson parsing: the Portuguese full-date text, the main colour
 * with a leading #, whether there are tickets, and whether the event is happening now or still
 * open for sign-up.
 */
package br.com.velrerix.models.event

import com.google.gson.Gson
import org.junit.Assert.*
import org.junit.Test

class EventTest {
    private fun event(json: String) = Gson().fromJson(json, Event::class.java)
    private fun dates(start: String, end: String) = event("""{"start":"$start","end":"$end"}""").fullDate

    @Test fun eventDataReadsAsShown() {
        val e = event("""{"start":"2024-03-05T19:00:00","end":"2024-03-07T22:00:00","main_color":"FF0000","ticket_types":[{"name":"Lote"}]}""")
        assertEquals("5 a 7 de Março 2024 | 19:00h", e.fullDate)
        assertEquals("#FF0000", e.mainColor)
        // Reading the colour a second time still gives a single #, so the prefix is not added
        // again.
        assertEquals("#FF0000", e.mainColor)
        assertTrue(e.hasTickets())
        assertFalse(e.isInTimeToSigningUp)
    }

    @Test fun fullDateForOneDayAndAcrossMonths() {
        assertEquals("5 de Março 2024 | 19:00h", dates("2024-03-05T19:00:00", "2024-03-05T22:00:00"))
        assertEquals("30 de Dezembro a 2 de Janeiro 2025 | 08:30h", dates("2024-12-30T08:30:00", "2025-01-02T12:00:00"))
        // Without an end, the full date is empty.
        assertEquals("", event("""{"start":"2024-03-05T19:00:00"}""").fullDate)
    }

    @Test fun happeningNowSignUpAndTickets() {
        // A start far in the past, with the end and the limit far in the future, makes these
        // checks hold whenever the test runs.
        val e = event("""{"start":"2000-01-01T00:00:00","end":"2999-01-01T00:00:00","limit_date":"2999-01-01T00:00:00","ticket_types":[]}""")
        assertTrue(e.isHappeningNow)
        assertTrue(e.isInTimeToSigningUp)
        assertFalse(e.hasTickets())
        assertFalse(event("""{"limit_date":"2000-01-01T00:00:00"}""").isInTimeToSigningUp)
    }
}
