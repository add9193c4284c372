/*
 * Typed values for form fields. Every variant exposes its text through value, and BankAccount also
 * carries a bankConfigId alongside that text.
 */
package app.message.state

sealed class FieldValue {
    abstract val value: String

    data class BankAccount(
        val bankConfigId: String,
        override val value: String
    ) : FieldValue()

    data class Plain(
        override val value: String
    ) : FieldValue()

    data class Phone(override val value: String) : FieldValue()
    data class OTP(override val value: String) : FieldValue()
    data class Date(override val value: String) : FieldValue()
    data class URL(override val value: String) : FieldValue()
    data class Email(override val value: String) : FieldValue()


}
