package app.auth2

import names.NamedValue as PersonFullName

/**
 * fullName and picture may be null, but id and phoneNumber are always present.
 */
data class AccountUIModel(
    val id: String,
    val fullName: PersonFullName?,
    val phoneNumber: String,
    val picture: String?,
)

// The choose-account page names it so.
typealias AccountUiModel = AccountUIModel
