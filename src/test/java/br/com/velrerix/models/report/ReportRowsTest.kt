/*
 * Parses donation and event-ticket report entries with Gson and checks each row a ReportDetailItem
 * shows: approval, title, short date, payment label, amount in reais and name.
 */
package br.com.velrerix.models.report

import com.google.gson.Gson
import org.junit.Assert.*
import org.junit.Test

class ReportRowsTest {
    private fun donation(json: String) = Gson().fromJson(json, ReportDonation::class.java)
    private fun ticket(json: String) = Gson().fromJson(json, ReportSigningUpEventTicket::class.java)

    private fun ReportDetailItem.row() = listOf(isApproved, title, date, paymentType, amount, name)

    @Test fun donationRow() {
        // PAYED passes as approved and Credit as Cartão; 1250.5 shows as R$ 1.250,50.
        val d = donation("""{"value":1250.5,"status":"PAYED","method":"Credit","datetime":"2024-03-05T10:00:00","donation_type":{"name":"Dízimo"}}""")
        assertEquals(listOf(true, "Dízimo", "05 MAR.", "Cartão", "R$ 1.250,50", ""), d.row())
        // A date not in ISO form gives null, and further down, pix gives no payment label.
        val pending = donation("""{"status":"pending","method":"billet","datetime":"05/03/2024"}""")
        assertFalse(pending.isApproved)
        assertEquals("Boleto", pending.paymentType)
        assertNull(pending.date)
        assertNull(donation("""{"method":"pix"}""").paymentType)
    }

    @Test fun ticketRow() {
        val paid = ticket("""{"price":30,"event":{"name":"Retiro","start":"2024-07-12T08:00:00"},
            "transaction":{"status":"payed","method":"billet"},"owner":{"full_name":"Ana Souza"}}""")
        assertEquals(listOf(true, "Retiro", "12 JUL.", "Boleto", "R$ 30,00", "Ana Souza"), paid.row())
        // Price 0 makes the ticket approved despite a pending transaction, leaves payment and
        // amount empty, and takes the name from the Nome Completo key over the owner's full_name.
        val free = ticket("""{"price":0,"event":{"name":"Culto"},"Nome Completo":"Bia Lima",
            "transaction":{"status":"pending","method":"credit"},"owner":{"full_name":"Ana Souza"}}""")
        assertEquals(listOf(true, "Culto", "", "", "", "Bia Lima"), free.row())
        val pending = ticket("""{"price":30,"event":{"name":"Retiro"},"transaction":{"status":"pending","method":"credit"}}""")
        assertFalse(pending.isApproved)
        // With no transaction at all, a priced ticket still counts as approved.
        assertTrue(ticket("""{"price":30,"event":{"name":"Retiro"}}""").isApproved)
    }
}
