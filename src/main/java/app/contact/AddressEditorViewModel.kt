/*
 * Holds the five parts of an address as plain strings, each empty by default.
 */
package app.contact

data class AddressEditorViewModel (
    val type: String = "",
    val neighbourhood: String = "",
    val city: String = "",
    val state: String = "",
    val country: String = ""
)
