/*
 * Checks that NewsFetcher, served by the test API, keeps only the news whose bundle_id is this
 * app's, pages them, and counts only those in the total.
 */
package app.newsdata

import api.TestApi
import br.com.velrerix.common.model.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsFetcherTest {
    @After fun tearDown() {
        TestApi.stop()
        stopKoin()
    }

    @Test fun pagesTheAppsNews() {
        // Id 201 belongs to another app; of 101 to 103, fetchNews(1, 1) must return only 102.
        val news = listOf(201 to "outroapp", 101 to "redecomuna", 102 to "redecomuna", 103 to "redecomuna")
        TestApi.start(news = news.map { (id, app) -> """{"id":$id,"bundle_id":"br.com.velrerix.$app"}""" })
        // The cast fails the test if the fetch returns anything but Result.Success.
        val page = runBlocking { KoinContextHandler.get().get<NewsFetcher>().fetchNews(1, 1) } as Result.Success
        assertEquals(listOf(102L), page.data.results.map { it.id })
        assertEquals(3L, page.data.meta.total)
    }
}
