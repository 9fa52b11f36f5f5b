/*
 * Told when a saved search is clicked; MainActivity shows its query.
 */
package br.com.velrerix.presentation.search

import searchmodel.SearchItem

interface SearchItemListener {
    fun onItemClick(searchItem: SearchItem)
}
