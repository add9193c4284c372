/*
 * Immutable state for the profile image edit menu: whether the remove option appears, plus one
 * callback for each menu action.
 */
package app.contact.ui

data class ContactProfileImageEditMenuViewModel(
    val showRemoveImage: Boolean,
    val onRemoveImage: () -> Unit,
    val onEditFromCamera: () -> Unit,
    val onEditFromGallery: () -> Unit,
)
