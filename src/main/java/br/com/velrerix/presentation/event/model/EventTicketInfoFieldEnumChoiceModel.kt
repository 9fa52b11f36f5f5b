package br.com.velrerix.presentation.event.model

/**
 * Tipos de campo, identificados pelo label do campo
 */
enum class EventTicketInfoFieldEnumChoiceModel(val title: String) {
    CPF("CPF"),
    EMAIL("E-mail"),
    NAME("Nome Completo"),
    DATE("Data de Nascimento"),
    RG("RG"),
    OTHER("Outro"),
}
