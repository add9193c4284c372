/*
 * Menu state: whether to offer image removal, plus three action callbacks.
 */
package app.profile.model

data class ProfileImageEditMenuViewModel(
    val showRemoveImage: Boolean,
    val onRemoveImage: () -> Unit,
    val onEditFromCamera: () -> Unit,
    val onEditFromGallery: () -> Unit
)
