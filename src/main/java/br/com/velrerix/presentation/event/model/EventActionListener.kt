package br.com.velrerix.presentation.event.model

/**
 * Ações de contato disponíveis na tela de um evento
 */
interface EventActionListener {
    fun callPhone(phone: String)
    fun openWhatsappChat(phone: String)
    fun openUrl(url: String)
    fun sendEmail(email: String)
}
