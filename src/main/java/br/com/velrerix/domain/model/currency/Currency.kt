/*
 * The currencies a Money can be in, each with its display symbol.
 */
package br.com.velrerix.domain.model.currency

enum class Currency(val symbol: String) {
    BRL("R$"),
    USD("US$"),
    EUR("€"),
}
