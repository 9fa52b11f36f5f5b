/*
 * Exposes an event transaction's payment details to views through getters that read the wrapped
 * entity on every access, so a changed entity shows through without copying. digitsCopied and
 * copyCode are mutable hooks that the owner sets and observes.
 */
package br.com.velrerix.presentation.event.model

import androidx.lifecycle.MutableLiveData
import br.com.velrerix.domain.model.paymentnew.PaymentMethod
import br.com.velrerix.redecomuna.R
import event.EventTransaction
import payment.Payment

open class EventTransactionBaseModel(
    val entity: EventTransaction,
) {
    val billetDigits: String?
        get() = entity.billetDigits

    val billetDigitsRaw: String?
        get() = entity.billetDigitsRaw

    val pixDigits: String?
        get() = entity.pixDigits

    val paymentStatus: String?
        get() = entity.payment.status

    val payment: Payment
        get() = entity.payment

    val paymentTypeNameResource: Int
        get() = PaymentMethodLabelModel(entity.payment.method).getLabelResId()

    /**
     * The PIX method gets its own copy-code label, and every other method shares the generic one.
     */
    val copyCodeButtonText: Int
        get() = when (entity.payment.method) {
            PaymentMethod.PIX -> R.string.event_transaction_item_copy_code_for_pix
            else -> R.string.event_transaction_item_copy_code
        }

    var digitsCopied = MutableLiveData<Boolean>()

    /**
     * Does nothing until a subclass or owner replaces it.
     */
    open var copyCode: () -> Unit = {}
}
