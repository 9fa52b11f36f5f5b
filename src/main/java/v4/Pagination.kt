/*
 * Paging values: limit, an optional next value, offset and total.
 */
package v4

data class Pagination(val limit: Long, val next: String?, val offset: Long, val total: Long)
