/*
 * The kinds of filter; each BaseFilter takes one as its type.
 */
package br.com.velrerix.domain.model.filter

enum class FilterType {
    DATE
}
