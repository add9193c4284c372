/*
 * Passes the given profile value, null included, to the caller's setter.
 */
package app.account.ui

internal suspend fun EditProfilePictureEffect(
    profile: String?,
    setValue: (String?) -> Unit
) {
    setValue(profile)
}
