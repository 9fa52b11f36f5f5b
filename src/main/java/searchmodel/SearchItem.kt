/*
 * A search query with its type; the history store saves and lists these.
 */
package searchmodel

import br.com.velrerix.domain.model.search.SearchType

data class SearchItem(val query: String, val type: SearchType)
