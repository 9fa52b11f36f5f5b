/*
 * Called by MandatoryField.validate when the field's value is blank.
 */
package fields

interface MandatoryFieldDelegation {
    fun onMandatoryFieldEmpty()
}
