/*
 * What a search screen needs: the search type and the listener for item clicks.
 */
package br.com.velrerix.presentation.search

import br.com.velrerix.domain.model.search.SearchType

data class SearchParams(val type: SearchType, val searchItemListener: SearchItemListener)
