/*
 * Holds an optional image URL string and a callback for tapping the picture.
 */
package app.contact

data class ContactProfileImageViewModel(
    val url: String?,
    val onClick: () -> Unit
)
