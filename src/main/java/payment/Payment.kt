/*
 * A payment's method and its status, which may be null.
 */
package payment

import br.com.velrerix.domain.model.paymentnew.PaymentMethod

data class Payment(val status: String?, val method: PaymentMethod)
