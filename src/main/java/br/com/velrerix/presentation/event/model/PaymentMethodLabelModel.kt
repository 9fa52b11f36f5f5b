package br.com.velrerix.presentation.event.model

import androidx.annotation.StringRes
import br.com.velrerix.domain.model.paymentnew.PaymentMethod
import br.com.velrerix.redecomuna.R

/**
 * Model responsável por fornecer o label correspondente ao método de pagamento.
 *
 * @param entity Método de pagamento associado ao modelo.
 */
class PaymentMethodLabelModel(
    private val entity: PaymentMethod
) {

    /**
     * Retorna o ID do recurso de string correspondente ao método de pagamento.
     *
     * @return ID do recurso de string.
     */
    @StringRes
    fun getLabelResId(): Int = when (entity) {
            // BOLETO and BILLET share one label. The when has no else branch, so every new
            // PaymentMethod value needs its own branch here before this compiles.
            PaymentMethod.BOLETO, PaymentMethod.BILLET -> R.string.payment_type_billet
            PaymentMethod.CREDIT_CARD -> R.string.payment_type_credit_card
            PaymentMethod.PIX -> R.string.payment_type_pix
            PaymentMethod.UNKNOWN -> R.string.payment_type_unknown
            PaymentMethod.FREE -> R.string.payment_type_free
        }
}
