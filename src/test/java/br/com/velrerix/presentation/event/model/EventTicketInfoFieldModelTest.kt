/*
 * Builds ticket-form field models from Gson-parsed EventTicketInfoField JSON and checks what the
 * label decides: key, title, mask, input type and validation, including a phone judged by a
 * CountryCodePicker.
 */
package br.com.velrerix.presentation.event.model

import android.os.Looper
import android.text.InputType
import android.widget.EditText
import br.com.velrerix.models.event.EventTicketInfoField
import br.com.velrerix.redecomuna.R
import com.google.gson.Gson
import com.hbb20.CountryCodePicker
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventTicketInfoFieldModelTest {
    @After fun tearDown() = stopKoin()

    private val mandatory = R.string.event_ticket_purchase_info_field_item_mandatory_field

    /**
     * By default the field is required with the translated title Doc; passing extra replaces both,
     * so the RG field is optional and untranslated.
     */
    private fun field(label: String, extra: String = """"translation":{"title":"Doc"},"is_required":true""") =
        Gson().fromJson("""{"id":7,"label":"$label","title":"T",$extra}""", EventTicketInfoField::class.java)

    private fun text(field: EventTicketInfoField) = EventTicketInfoTextFieldModel(field)

    /**
     * Sets the text, validates, then idles the main looper before reading errorMessage, returning
     * both so one assertEquals checks the pair; ok is valid with no error.
     */
    private fun EventTicketInfoFieldModel.check(value: String): List<Any?> {
        when (this) {
            is EventTicketInfoTextFieldModel -> text.set(value)
            is EventTicketInfoDateFieldModel -> text.set(value)
            is EventTicketInfoPhoneFieldModel -> text.set(value)
        }
        val valid = validate()
        shadowOf(Looper.getMainLooper()).idle()
        return listOf(valid, errorMessage.value)
    }

    private val ok = listOf(true, null)

    @Test fun cpfFieldChecksTheBuyerInput() {
        val model = text(field("CPF"))
        // The key joins label and id with two underscores; the title takes the translation and
        // marks the required field with an asterisk.
        assertEquals("CPF__7", model.fieldKey)
        assertEquals("Doc *", model.displayTitle)
        assertEquals("###.###.###-##", model.mask)
        assertEquals(InputType.TYPE_CLASS_NUMBER, model.inputType)
        assertEquals(listOf(false, mandatory), model.check(" "))
        assertEquals(ok, model.check("529.982.247-25"))
        // Each bad value alters one of the last two digits, repeats one digit throughout, or lacks
        // a digit; the value is also the failure message.
        for (bad in listOf("529.982.247-35", "529.982.247-24", "111.111.111-11", "529.982.247-2"))
            assertEquals(bad, listOf(false, R.string.payment_warn_cpf_invalid), model.check(bad))
        // copy keeps the entity but starts with empty text, though the check above left text set.
        assertEquals(listOf(model.entity, ""), model.copy().let { listOf(it.entity, it.text.get()) })
    }

    @Test fun emailNameAndOtherFields() {
        val email = text(field("E-mail"))
        // The test expects an address without a domain suffix rejected, and below, a one-word name
        // failing the full-name check.
        assertEquals(listOf(false, R.string.register_warn_email_invalid), email.check("ana@igreja"))
        assertEquals(ok, email.check("ana@igreja.org"))
        val name = text(field("Nome Completo"))
        assertEquals(InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME, name.inputType)
        assertEquals(listOf(false, R.string.register_warn_name_required), name.check("Ana"))
        assertEquals(ok, name.check("Ana Souza"))
        // Optional: the plain title T without asterisk, and empty text passes.
        val rg = text(field("RG", """"is_required":false"""))
        assertEquals("T", rg.displayTitle)
        assertEquals(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, rg.inputType)
        assertEquals(ok, rg.check(""))
        assertEquals(ok, rg.check("12.345.678-X"))
        assertEquals(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, text(field("Igreja")).inputType)
    }

    @Test fun dateFieldWantsARealDate() {
        val model = EventTicketInfoDateFieldModel(field("Data de Nascimento"))
        assertEquals("##/##/####", model.mask)
        assertEquals(listOf(false, mandatory), model.check(""))
        // 31/02/2000 fits the mask but is no real day, while the leap day 29/02/2000 passes below.
        assertEquals(listOf(false, R.string.register_warn_date_invalid), model.check("31/02/2000"))
        for (bad in listOf("1/2/2000", "15/08/87xx", "1/02/19901"))
            assertEquals(bad, listOf(false, R.string.register_warn_date_invalid), model.check(bad))
        assertEquals(ok, model.check("29/02/2000"))
        assertEquals("", model.copy().text.get())
        // With another label the date model has no mask and accepts any text.
        val other = EventTicketInfoDateFieldModel(field("Outro"))
        assertNull(other.mask)
        assertEquals(ok, other.check("ontem"))
    }

    @Test fun phoneFieldIsJudgedByTheCountryCodePicker() {
        val ctx = RuntimeEnvironment.getApplication()
        val model = EventTicketInfoPhoneFieldModel(field("Telefone"))
        val invalid = listOf(false, R.string.register_warn_phone_invalid)
        assertEquals(invalid, model.check("11987654321"))
        val picker = CountryCodePicker(ctx)
        val edit = EditText(ctx)
        picker.registerCarrierNumberEditText(edit)
        model.setCountryCodePicker(picker)
        model.setEditText(edit)
        // setPhone writes into the EditText, whose text the test then validates, and getValue
        // returns the number with its country code.
        model.setPhone("+5511987654321")
        assertEquals(ok, model.check(edit.text.toString()))
        assertEquals("+5511987654321", model.getValue())
        // A short number fails, empty text gives the mandatory error, and the full number passes
        // again afterwards.
        model.setPhone("1198")
        assertEquals(invalid, model.check(edit.text.toString()))
        assertEquals(listOf(false, mandatory), model.check(""))
        model.setPhone("+5511987654321")
        assertEquals(ok, model.check(edit.text.toString()))
    }
}
