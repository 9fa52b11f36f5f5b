/*
 * Fetches one page of news from the repository for the running app's bundle id, starting at
 * cursor, with an optional limit.
 */
package app.newsdata

import br.com.velrerix.common.model.Result
import br.com.velrerix.models.News

import pagination.PagedResult

import repository.NewsRepository

import utils.AppInfo

class NewsFetcher(val repository: NewsRepository) {
    suspend fun fetchNews(cursor: Long, limit: Long?): Result<PagedResult<News>> {
        val bundleId = AppInfo.getInstance().bundleId

        return repository.getNews(bundleId, cursor, limit)
    }
}
