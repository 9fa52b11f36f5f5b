package br.com.velrerix.presentation.event.model

import androidx.databinding.ObservableField
import br.com.velrerix.redecomuna.R
import br.com.velrerix.models.event.EventTicketInfoField
import validation.FieldValidator

/**
 * Representa o modelo usado no layout para o campo date
 */
class EventTicketInfoDateFieldModel(entity: EventTicketInfoField) : EventTicketInfoFieldModel(entity) {

    /**
     * Instance do texto
     */
    val text = ObservableField("")

    /**
     * Retorna o valor do campo
     */
    override fun getValue(): String? = text.get()

    /**
     * Valida o preenchimento do campo
     * @return Boolean Indica o sucesso da validação
     */
    override fun validate(): Boolean {
        val textValue = text.get() ?: ""

        // A blank value passes only when the field is optional, and the date format is never
        // checked on blank input.
        if (textValue.isBlank()) {
            if (entity.isRequired) {
                _errorMessage.value = R.string.event_ticket_purchase_info_field_item_mandatory_field
                return false
            }

            _errorMessage.value = null

            return true
        }

        // Only fields whose label maps to DATE get a format check; any other type is accepted once
        // non-blank.
        return when (fieldType) {
            EventTicketInfoFieldEnumChoiceModel.DATE -> {
                FieldValidator.isValidDate(textValue).also { isValid ->
                    if (isValid) {
                        _errorMessage.postValue(null)
                    } else {
                        _errorMessage.postValue(R.string.register_warn_date_invalid)
                    }
                }
            }
            else -> {
                _errorMessage.value = null

                true
            }
        }
    }

    /**
     * Mascara relacionada a data
     */
    val mask
        get() = when (fieldType) {
            EventTicketInfoFieldEnumChoiceModel.DATE -> { "##/##/####" }
            else -> { null }
        }

    /**
     * Cria uma copia da model
     */
    fun copy(): EventTicketInfoDateFieldModel {
        // The copy shares the same entity but starts again with empty text and no error message.
        return EventTicketInfoDateFieldModel(entity)
    }
}
