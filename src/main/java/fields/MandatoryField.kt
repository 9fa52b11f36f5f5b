package fields

/**
 * A field that must be filled: a blank value fails and is reported to the delegation.
 */
open class MandatoryField(val value: String, private val delegation: MandatoryFieldDelegation) {

    open fun validate(): Boolean {
        if (value.isBlank()) {
            delegation.onMandatoryFieldEmpty()
            return false
        }
        return true
    }
}
