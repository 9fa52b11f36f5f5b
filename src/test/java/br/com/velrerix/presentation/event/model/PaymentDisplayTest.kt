/*
 * Resolves, under Robolectric, the strings and drawables that EventTransactionBaseModel and FlagUI
 * point to, checking labels in declaration order.
 */
package br.com.velrerix.presentation.event.model

import br.com.velrerix.domain.model.paymentnew.PaymentMethod
import br.com.velrerix.presentation.payment.FlagUI
import event.EventTransaction
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.Payment

@RunWith(RobolectricTestRunner::class)
class PaymentDisplayTest {
    @After fun tearDown() = stopKoin()

    private val ctx get() = RuntimeEnvironment.getApplication()

    /**
     * Only the method varies; the other fields are fixed and the status pending.
     */
    private fun transaction(method: PaymentMethod) =
        EventTransactionBaseModel(EventTransaction("1", "1", "1", Payment("pending", method)))

    @Test fun transactionShowsItsMethodAndCopyLabel() {
        assertEquals("Copiar código Pix", ctx.getString(transaction(PaymentMethod.PIX).copyCodeButtonText))
        assertEquals("Copiar código de barras", ctx.getString(transaction(PaymentMethod.BOLETO).copyCodeButtonText))
        // Six methods give six labels, two of them Boleto, so adding or reordering a PaymentMethod
        // constant fails here.
        val labels = PaymentMethod.values().map { ctx.getString(transaction(it).paymentTypeNameResource) }
        assertEquals(listOf("Boleto", "Boleto", "Cartão de crédito", "Pix", "Desconhecido", "Gratuito"), labels)
    }

    @Test fun everyCardFlagResolves() {
        val labels = FlagUI.values().map { ctx.getString(it.labelResId) }
        assertEquals(listOf("Visa", "Mastercard", "Diners Club", "American Express", "Cartão de crédito"), labels)
        // The constant's name is the failure message for a missing drawable.
        FlagUI.values().forEach { assertNotNull(it.name, ctx.getDrawable(it.imageResId)) }
        // Entry names must carry the ic_credit_card_flag_ prefix, since only what follows it is
        // compared.
        val images = FlagUI.values().map { ctx.resources.getResourceEntryName(it.imageResId).removePrefix("ic_credit_card_flag_") }
        assertEquals(listOf("visa", "master", "diners", "amex", "default"), images)
    }
}
