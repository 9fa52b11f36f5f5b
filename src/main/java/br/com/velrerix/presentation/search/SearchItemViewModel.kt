/*
 * Exposes the query of a SearchItem, read once at construction.
 */
package br.com.velrerix.presentation.search

import searchmodel.SearchItem

class SearchItemViewModel(searchItem: SearchItem) {
    val query: String = searchItem.query
}
