/*
 * Holds one page of items together with its pagination data.
 */
package v4

data class EventPage<T>(val items: List<T>, val pagination: Pagination)
