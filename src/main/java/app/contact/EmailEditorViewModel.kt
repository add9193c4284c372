/*
 * Holds one email entry's type and address, both empty by default.
 */
package app.contact

data class EmailEditorViewModel(
    val type: String = "",
    val email: String = "",
)
