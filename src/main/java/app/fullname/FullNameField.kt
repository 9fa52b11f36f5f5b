/*
 * Mandatory field whose validate runs the base check first, then throws InvalidFullNameThrowable
 * if isValidFullName rejects the value; otherwise returns true.
 */
package app.fullname

import fields.MandatoryField
import fields.MandatoryFieldDelegation

import br.com.velrerix.domain.model.fields.fullname.InvalidFullNameThrowable

import utils.isValidFullName

class FullNameField(value: String, mandatoryFieldDelegation: MandatoryFieldDelegation) : MandatoryField(value, mandatoryFieldDelegation) {
    override fun validate(): Boolean {
        super.validate()
        if (!value.isValidFullName()) throw InvalidFullNameThrowable()

        return true
    }
}
