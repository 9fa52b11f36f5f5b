package repository

import br.com.velrerix.common.model.Result
import br.com.velrerix.data.api.ApiClient
import br.com.velrerix.models.News
import com.google.gson.reflect.TypeToken
import pagination.PagedResult
import java.net.URLEncoder

/**
 * cursor is the offset into the bundle's news; with no limit the API uses its own default.
 */
class NewsRepository(private val api: ApiClient) {

    suspend fun getNews(bundleId: String, cursor: Long, limit: Long?): Result<PagedResult<News>> {
        val path = "news?bundle_id=" + URLEncoder.encode(bundleId, "UTF-8") + "&cursor=$cursor" +
            (limit?.let { "&limit=$it" } ?: "")
        return api.get(path, object : TypeToken<PagedResult<News>>() {}.type)
    }
}
