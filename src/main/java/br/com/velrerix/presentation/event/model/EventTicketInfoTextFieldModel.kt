/*
 * Backs a free-text ticket info field whose rules depend on the fieldType set by the base class
 * from the entity label. The layout binds text; validate reads it, fails with a mandatory-field
 * message when it is blank and required, and otherwise sends non-blank input to the FieldValidator
 * check that matches fieldType. mask and inputType switch on the same fieldType, so formatting and
 * keyboard follow the chosen rule.
 */
package br.com.velrerix.presentation.event.model

import android.text.InputType
import androidx.databinding.ObservableField
import br.com.velrerix.redecomuna.R
import br.com.velrerix.models.event.EventTicketInfoField
import validation.FieldValidator

/**
 * Representa o modelo usado no layout para o campo text
 */
class EventTicketInfoTextFieldModel(entity: EventTicketInfoField) : EventTicketInfoFieldModel(entity) {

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
        // A null value counts as empty text, so the blank check below also covers it.
        val textValue = text.get() ?: ""

        if (textValue.isBlank()) {
            if (entity.isRequired) {
                _errorMessage.value = R.string.event_ticket_purchase_info_field_item_mandatory_field
                return false
            }

            // A blank optional field passes and clears any error left from an earlier validation.
            _errorMessage.value = null

            return true
        }

        return when (fieldType) {
            EventTicketInfoFieldEnumChoiceModel.CPF -> {
                // Unlike the blank branch, errors here go through postValue, which delivers them
                // asynchronously on the main thread, so observers may briefly still see the old
                // message.
                FieldValidator.isValidCpf(textValue).also { isValid ->
                    if (isValid) {
                        _errorMessage.postValue(null)
                    } else {
                        _errorMessage.postValue(R.string.payment_warn_cpf_invalid)
                    }
                }
            }
            EventTicketInfoFieldEnumChoiceModel.EMAIL -> {
                FieldValidator.isValidEmail(textValue).also { isValid ->
                    if (isValid) {
                        _errorMessage.postValue(null)
                    } else {
                        _errorMessage.postValue(R.string.register_warn_email_invalid)
                    }
                }
            }
            EventTicketInfoFieldEnumChoiceModel.NAME -> {
                FieldValidator.isValidName(textValue).also { isValid ->
                    if (isValid) {
                        _errorMessage.postValue(null)
                    } else {
                        _errorMessage.postValue(R.string.register_warn_name_required)
                    }
                }
            }
            else -> {
                // Types without a dedicated check, such as DATE and RG, accept any non-blank text.
                _errorMessage.value = null

                true
            }
        }
    }

    /**
     * Mascara relacionada ao label
     */
    val mask
        get() = when (fieldType) {
            // Only CPF and DATE get a mask; every other type returns null.
            EventTicketInfoFieldEnumChoiceModel.CPF -> "###.###.###-##"
            EventTicketInfoFieldEnumChoiceModel.DATE -> "##/##/####"
            else -> null
        }

    /**
     * Tipo de imput atributo
     */
    val inputType: Int?
        get() = when (fieldType) {
            EventTicketInfoFieldEnumChoiceModel.CPF -> InputType.TYPE_CLASS_NUMBER
            EventTicketInfoFieldEnumChoiceModel.EMAIL -> {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            EventTicketInfoFieldEnumChoiceModel.NAME -> {
                InputType.TYPE_TEXT_FLAG_CAP_WORDS or
                        InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            }
            EventTicketInfoFieldEnumChoiceModel.RG -> {
                InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            }
            else -> InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }

    /**
     * Cria uma copia da model
     */
    fun copy(): EventTicketInfoTextFieldModel {
        // Only the entity is passed on, so the copy starts with empty text and no error message.
        return EventTicketInfoTextFieldModel(entity)
    }
}
