/*
 * The values that the method of a Payment can take.
 */
package br.com.velrerix.domain.model.paymentnew

enum class PaymentMethod {
    BOLETO, BILLET, CREDIT_CARD, PIX, UNKNOWN, FREE
}
