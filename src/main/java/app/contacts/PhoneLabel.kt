/*
 * Phone number labels come in two forms: eight fixed ones with English display text, and Custom,
 * which wraps a parsed PhoneContact. fromLabel reverses displayLabel for the fixed labels. Any
 * other text is parsed into a Custom, or gives null when parsing fails.
 */
package app.contacts

import model.PhoneContact

sealed class PhoneLabel {
    object MobileLabel : PhoneLabel() {
        override val displayLabel: String get() = "Mobile"
    }

    object HomeLabel : PhoneLabel() {
        override val displayLabel: String get() = "Home"
    }

    object WorkLabel : PhoneLabel() {
        override val displayLabel: String get() = "Work"
    }

    object MainLabel : PhoneLabel() {
        override val displayLabel: String get() = "Main"
    }

    object WorkFaxLabel : PhoneLabel() {
        override val displayLabel: String get() = "Work fax"
    }

    object HomeFaxLabel : PhoneLabel() {
        override val displayLabel: String get() = "Home fax"
    }

    object PagerLabel : PhoneLabel() {
        override val displayLabel: String get() = "Pager"
    }

    object OtherLabel : PhoneLabel() {
        override val displayLabel: String get() = "Other"
    }

    /**
     * Its display text comes from the wrapped value, so two Customs are equal when their
     * PhoneContacts are.
     */
    data class Custom(val label: PhoneContact) : PhoneLabel() {
        override val displayLabel: String get() = label.value
    }

    abstract val displayLabel: String

    companion object {
        /**
         * Returns only the eight fixed labels, never a Custom, as a new list on each call.
         */
        fun values(): List<PhoneLabel> = arrayOf(
            MobileLabel,
            HomeLabel,
            WorkLabel,
            MainLabel,
            WorkFaxLabel,
            HomeFaxLabel,
            PagerLabel,
            OtherLabel,
        ).toList()


        /**
         * Matching is exact, so "mobile" or "Work Fax" misses the fixed labels and goes on to
         * parsing.
         */
        fun fromLabel(label: String): PhoneLabel? = label.let {
            when (it) {
                "Mobile" -> MobileLabel
                "Home" -> HomeLabel
                "Work" -> WorkLabel
                "Main" -> MainLabel
                "Work fax" -> WorkFaxLabel
                "Home fax" -> HomeFaxLabel
                "Pager" -> PagerLabel
                "Other" -> OtherLabel
                else -> {
                    // Any other label that parses becomes a custom one
                    val decodedLabel = PhoneContact.parse(label).getOrNull()
                    // A failed parse yields null instead of a Custom, so callers must handle a
                    // missing label.
                    decodedLabel?.let { Custom(it) }
                }
            }
        }

    }
}
