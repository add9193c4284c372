/*
 * Models a date label as Birthday, Anniversary, Other or a custom text, and maps each to its
 * display string; a Custom label shows its own text.
 */
package app.contacts

import text.TextValue

sealed class ImportantDateType {
    object Birthday : ImportantDateType()
    object Anniversary : ImportantDateType()
    object Other : ImportantDateType()
    data class Custom(val label: TextValue) : ImportantDateType()

    fun getLabel(): String = when(this) {
        Birthday -> "Birthday"
        Anniversary -> "Anniversary"
        Other -> "Other"
        is Custom -> label.value
    }

    companion object {

    }
}
