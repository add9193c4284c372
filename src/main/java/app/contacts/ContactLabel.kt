/*
 * Names the label a contact entry can carry. It offers fixed singleton labels plus a custom label
 * that wraps a PhoneContact value, with helpers for text and listing.
 */
package app.contacts

sealed class ContactLabel {
    object AssistantLabel : ContactLabel()
    object CallbackLabel : ContactLabel()
    object CarLabel : ContactLabel()
    object CompanyLabel : ContactLabel()
    object FaxLabel : ContactLabel()
    object HomeLabel : ContactLabel()
    object IsdnLabel : ContactLabel()
    object MainLabel : ContactLabel()
    object MobileLabel : ContactLabel()
    object OtherLabel : ContactLabel()
    object PagerLabel : ContactLabel()
    object RadioLabel : ContactLabel()
    object TelexLabel : ContactLabel()
    object WorkLabel : ContactLabel()
    data class CustomLabel(
    val label: PhoneContact
) : ContactLabel() {
        override fun toString(): String = "Custom(label=$label)"
    }


    /**
     * Returns the custom label's value, or else the singleton's class simple name, so HomeLabel
     * yields the text HomeLabel.
     */
    fun labelText(): String {
        return when (this) {
            is CustomLabel -> this.label.value
            else -> this.javaClass.kotlin.simpleName
        }!!
    }

    /**
     * Lists the fourteen fixed labels in its own order rather than declaration order, and never
     * includes CustomLabel.
     */
    companion object ContactLabelFactory {
        fun values() = listOf(
            AssistantLabel,
            CarLabel,
            PagerLabel,
            HomeLabel,
            TelexLabel,
            IsdnLabel,
            WorkLabel,
            MainLabel,
            RadioLabel,
            FaxLabel,
            CompanyLabel,
            CallbackLabel,
            MobileLabel,
            OtherLabel,
        )
    }
}
