/*
 * Checks that an abstract PreachSeries parsed by Gson yields a Preach built from its fields with
 * first_preach_id as id, that one without is_abstract yields null, and that Preach and
 * PreachSeries equality and hash depend on id alone.
 */
package br.com.velrerix.models.preach

import com.google.gson.Gson
import org.junit.Assert.*
import org.junit.Test

class PreachTest {
    private fun series(json: String) = Gson().fromJson(json, PreachSeries::class.java)

    @Test fun abstractSeriesStandsForItsFirstPreach() {
        val preach = series("""{"id":1,"first_preach_id":9,"title":"Fé","is_abstract":true,
            "has_audio":"a.mp3","has_text":"t","has_video":"v.mp4","stream_url":"s","can_share":true}""").preach
        assertEquals(listOf(9L, "v.mp4", "a.mp3", "s", "t", "Fé", true),
            with(preach) { listOf(id, urlVideo, urlAudio, streamingUrl, text, title, isCanShare) })
        assertNull(series("""{"id":2,"first_preach_id":9}""").preach)
    }

    /**
     * Every field but the id follows url, so preach(1, "a") and preach(1, null) differ everywhere
     * except the id.
     */
    private fun preach(id: Long, url: String?) = Preach(id, url, url, url, url, url, url, url, url, url == null)

    @Test fun equalityById() {
        assertEquals(preach(1, "a"), preach(1, null))
        assertEquals(preach(1, "a").hashCode(), preach(1, null).hashCode())
        assertNotEquals(preach(1, "a"), preach(2, "a"))
        assertEquals(series("""{"id":3,"title":"A"}"""), series("""{"id":3,"title":"B"}"""))
        assertNotEquals(series("""{"id":3}"""), series("""{"id":4}"""))
    }
}
