package app.auth2

/**
 * fullName and picture may be null, but id and phoneNumber are always present.
 */
data class AccountUIModel(
    val id: String,
    val fullName: PersonFullName?,
    val phoneNumber: String,
    val picture: String?,
)
