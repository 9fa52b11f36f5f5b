/*
 * One page of results, together with the Pagination meta parsed with it.
 */
package pagination

import v4.Pagination

data class PagedResult<T>(val meta: Pagination, val results: List<T>)
