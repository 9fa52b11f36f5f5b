/*
 * Kinds of search; each SearchItem and each SearchParams carries one.
 */
package br.com.velrerix.domain.model.search

enum class SearchType {
    PREACHES
}
