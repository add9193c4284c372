/*
 * Models an address label as one of four fixed kinds or a custom text, and converts between a kind
 * and its display string.
 */
package app.contacts

import text.TextValue

sealed class AddressType {

    object Home : AddressType()

    object School : AddressType()

    object Work : AddressType()

    object Other : AddressType()

    data class Custom(val label: TextValue) : AddressType()

    fun getLabel(): String = when (this) {
        is Custom -> label.value
        Home -> "Home"
        School -> "School"
        Work -> "Work"
        Other -> "Other"
    }

    companion object {
        /**
         * Fixed names must match exactly; any other label becomes Custom, or null when
         * TextValue.parse yields no value.
         */
        fun fromLabel(label: String): AddressType? = when(label) {
            "Home" -> Home
            "School" -> School
            "Work" -> Work
            "Other" -> Other
            else -> TextValue.parse(label).orNull()?.let { Custom(it) }
        }
    }
}
