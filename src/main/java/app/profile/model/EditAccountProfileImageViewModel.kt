/*
 * Immutable UI model pairing an optional profile image URL with a tap handler.
 */
package app.profile.model

data class EditAccountProfileImageViewModel(val url: String?, val onClick: () -> Unit)
