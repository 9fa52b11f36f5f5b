/*
 * Writes the given event and news JSON into one temporary file and serves it through a stub server
 * on local port 8085 until stop is called. The event function builds one event's JSON to pass in.
 */
package api

import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME

object TestApi {
    private var server: ApiStubServer? = null

    fun start(events: List<String> = emptyList(), news: List<String> = emptyList()) {
        val data = File.createTempFile("api", ".json")
        data.deleteOnExit()
        // Each list is joined into a JSON array, so empty lists give {"events":[],"news":[]}.
        data.writeText("""{"events":${events.joinToString(",", "[", "]")},"news":${news.joinToString(",", "[", "]")}}""")
        server = ApiStubServer.start(8085, data)
    }

    fun stop() {
        server?.stop()
        server = null
    }

    fun event(id: Int, start: LocalDateTime, agenda: Boolean = false): String {
        // The end is two hours after the start, and nanoseconds are dropped so both texts show
        // whole seconds only.
        val (from, to) = listOf(start, start.plusHours(2)).map { ISO_LOCAL_DATE_TIME.format(it.withNano(0)) }
        return """{"id":$id,"name":"Evento $id","start":"$from","end":"$to","share_url":"http://localhost/e/$id",""" +
            """"address_full":"Rua $id","agenda_enabled":$agenda}"""
    }
}
