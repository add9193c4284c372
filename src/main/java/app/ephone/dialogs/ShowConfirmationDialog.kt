/*
 * Immutable pair of a number string and a blocking flag.
 */
package app.ephone.dialogs

data class ShowConfirmationDialog(
    val number: String,
    val blocking: Boolean,
)
