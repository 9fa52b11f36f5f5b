/*
 * Checks how Donation parses from JSON with Gson. Value and currency become Money. Status and
 * method text map to enums, with fallbacks for unknown text. Date texts parse to calendars, and a
 * blank date reads as null. A donation without its own currency takes the signed-in user's, and
 * then BRL.
 */
package br.com.velrerix.models.donation

import br.com.velrerix.domain.model.currency.Currency
import br.com.velrerix.domain.model.currency.Money
import br.com.velrerix.models.User
import br.com.velrerix.models.donation.Donation.PaymentStatus
import br.com.velrerix.models.donation.Donation.PaymentType
import com.google.gson.Gson
import java.util.GregorianCalendar
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import w2.Session

class DonationTest {
    /**
     * Clears the session user so that the currency fallback in one test cannot leak into another.
     */
    @After fun tearDown() = Session.getInstance().setUser(null)

    private fun donation(json: String) = Gson().fromJson(json, Donation::class.java)

    @Test fun donationReadsAsTheAppShowsIt() {
        val d = donation("""{"value":1250.5,"currency":"EUR","status":"Payed","method":"pix",
            "datetime":"2024-03-05T10:30:00","next_payment_date":"2024-04-05T10:30:00","previous_payment_date":" "}""")
        assertEquals(Money(1250.5, Currency.EUR), d.value)
        assertEquals(PaymentStatus.PAYED, d.status)
        assertEquals(PaymentType.PIX, d.paymentType)
        assertEquals(GregorianCalendar(2024, 2, 5, 10, 30).time, d.datetime.time)
        assertEquals(GregorianCalendar(2024, 3, 5, 10, 30).time, d.nextPaymentDate.time)
        assertNull(d.previousPaymentDate)
        d.changeStatusToCanceled()
        assertEquals(PaymentStatus.CANCELED, d.status)
        // Unrecognised text falls back: status "paid" reads as INACTIVE and method "boleto" reads
        // as UNKNOWN.
        assertEquals(PaymentStatus.INACTIVE, donation("""{"status":"paid"}""").status)
        assertEquals(PaymentType.UNKNOWN, donation("""{"method":"boleto"}""").paymentType)
    }

    @Test fun currencyFallsBackToTheUserThenBrl() {
        val d = donation("""{"value":10}""")
        Session.getInstance().setUser(Gson().fromJson("""{"currency":"USD"}""", User::class.java))
        // The user is set after parsing, yet the value uses USD, so the currency is resolved when
        // the value is read.
        assertEquals(Money(10.0, Currency.USD), d.value)
        Session.getInstance().setUser(Gson().fromJson("{}", User::class.java))
        assertEquals(Currency.BRL, d.currency)
    }
}
