package br.com.velrerix.presentation.event.model

import android.widget.EditText
import androidx.databinding.ObservableField
import br.com.velrerix.redecomuna.R
import com.hbb20.CountryCodePicker
import br.com.velrerix.models.event.EventTicketInfoField

/**
 * Representa o modelo usado no layout para o campo phone
 */
class EventTicketInfoPhoneFieldModel(entity: EventTicketInfoField) : EventTicketInfoFieldModel(entity) {

    /**
     * Instance do texto
     */
    val text = ObservableField("")

    /**
     * Instance do country code
     */
    private var countryCodePicker: CountryCodePicker? = null

    /**
     * Instance do edit text
     */
    private var editText: EditText? = null

    /**
     * Retorna o valor do campo
     */
    override fun getValue(): String? = countryCodePicker?.fullNumberWithPlus

    /**
     * Valida o preenchimento do campo
     * @return Boolean Indica o sucesso da validação
     */
    override fun validate(): Boolean {
        val textValue = text.get() ?: ""

        return if (textValue.isBlank()) {
            if (entity.isRequired) {
                _errorMessage.value = R.string.event_ticket_purchase_info_field_item_mandatory_field

                false
            } else {
                _errorMessage.value = null

                true
            }
        } else {
            // Non-blank text is judged by the country code picker; while no picker is attached,
            // non-blank text always fails.
            (countryCodePicker?.isValidFullNumber() ?: false).also { isValid ->
                if (isValid) {
                    _errorMessage.postValue(null)
                } else {
                    _errorMessage.postValue(R.string.register_warn_phone_invalid)
                }
            }
        }
    }

    /**
     * Popula o telefone com o numero fornecido
     */
    fun setPhone(phone: String) {
        // A number with "+" carries its country code, so it goes to the picker; otherwise it is
        // written to the edit text as is. Both calls do nothing until the views are attached.
        if (phone.contains("+")) {
            countryCodePicker?.fullNumber = phone
        } else {
            editText?.setText(phone)
        }
    }

    /**
     * Adiciona a instancia do country code
     */
    fun setCountryCodePicker(cpp: CountryCodePicker) {
        countryCodePicker = cpp
    }

    /**
     * Adiciona a instancia do edit text
     */
    fun setEditText(editText: EditText) {
        this.editText = editText
    }
}
