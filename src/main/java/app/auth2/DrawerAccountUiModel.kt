package app.auth2

/**
 * One account in the account drawer: the name as title, or the phone number when the profile has
 * no name; the phone number is the subtitle only when a name is shown.
 */
data class DrawerAccountUiModel(
    val id: String,
    val title: String,
    val subtitle: String?,
    val profilePictureUrl: String?,
    val hasName: Boolean,
)
