/*
 * Models an email label as Home, Work, Other or a custom text, and converts between a kind and its
 * display string.
 */
package app.contacts

import text.TextValue

sealed class EmailType {

    object Home : EmailType()

    object Work : EmailType()

    object Other : EmailType()


    data class Custom(val label: TextValue) : EmailType()

    fun getLabel(): String = when (this) {
        is Custom -> label.value
        Home -> "Home"
        Work -> "Work"
        Other -> "Other"
    }

    companion object {

        /**
         * Lists only the three fixed kinds; Custom values are never included.
         */
        fun getAll(): List<EmailType> = listOf(Home, Work, Other)

        fun fromLabel(label: String): EmailType? = when(label) {
            "Home" -> Home
            "Work" -> Work
            "Other" -> Other
            else -> TextValue.parse(label).orNull()?.let { Custom(it) }
        }
    }
}
