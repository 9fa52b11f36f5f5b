/*
 * Pairs each card network with a string resource label and a drawable flag icon, so one constant
 * yields both for display.
 */
package br.com.velrerix.presentation.payment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import br.com.velrerix.redecomuna.R

enum class FlagUI(@StringRes val labelResId: Int, @DrawableRes val imageResId: Int) {
    VISA(R.string.payment_credit_card_visa_label, R.drawable.ic_credit_card_flag_visa),
    MASTERCARD(R.string.payment_credit_card_master_label, R.drawable.ic_credit_card_flag_master),
    DINERS(R.string.payment_credit_card_diners_label, R.drawable.ic_credit_card_flag_diners),
    AMEX(R.string.payment_credit_card_amex_label, R.drawable.ic_credit_card_flag_amex),
    /**
     * Fallback entry, paired with the generic default flag drawable instead of a network logo.
     */
    UNKNOWN(R.string.payment_credit_card_unknown_label, R.drawable.ic_credit_card_flag_default),
}
