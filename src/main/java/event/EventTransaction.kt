/*
 * An event's transaction: its Payment, plus billet and pix digits that may each be null.
 */
package event

import payment.Payment

data class EventTransaction(
    val billetDigits: String?,
    val billetDigitsRaw: String?,
    val pixDigits: String?,
    val payment: Payment,
)
