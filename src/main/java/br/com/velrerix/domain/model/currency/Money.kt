package br.com.velrerix.domain.model.currency

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * An amount in a currency; its text is the currency symbol and the amount in the Brazilian form,
 * e.g. "R$ 1.250,00".
 */
data class Money(val amount: Double, val currency: Currency) {

    val isZero: Boolean
        get() = amount == 0.0

    override fun toString(): String =
        "${currency.symbol} ${DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale("pt", "BR"))).format(amount)}"
}
