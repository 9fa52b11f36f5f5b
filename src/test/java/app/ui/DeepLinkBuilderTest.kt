/*
 * Checks DeepLinkBuilder.buildLink on OneSignal payloads. The data's section follows the app
 * package in the link base. The rest of the data, the title and the body become query parameters.
 * A payload without data links to home.
 */
package app.ui

import com.onesignal.OSNotificationPayload
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test

class DeepLinkBuilderTest {
    private fun link(data: JSONObject?, title: String = "Culto") = DeepLinkBuilder().buildLink(
        OSNotificationPayload().apply { additionalData = data; this.title = title; body = "Hoje" })

    /**
     * Splits a link into its base and a set of parameters, so the order of the parameters does not
     * matter.
     */
    private fun parts(link: String) = link.substringBefore("?") to link.substringAfter("?").split("&").toSet()

    @Test fun pushDataBecomesTheLink() {
        assertEquals(
            "app://br.com.velrerix.redecomuna.events" to setOf("id=42", "title=Culto", "content=Hoje"),
            parts(link(JSONObject("""{"section":"events","id":42}"""))))
    }

    @Test fun pushWithoutDataKeepsTitleAndBody() {
        assertEquals(
            "app://br.com.velrerix.redecomuna.home" to setOf("title=Culto", "content=Hoje"),
            parts(link(null)))
        // Parameters are form-encoded: spaces become +, & becomes %26 and = becomes %3D.
        assertEquals(setOf("title=Santa+Ceia+%26+louvor%3D19h", "content=Hoje"), parts(link(null, "Santa Ceia & louvor=19h")).second)
    }
}
