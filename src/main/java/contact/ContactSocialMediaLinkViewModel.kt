package contact

/**
 * url and type are required, while name may be null.
 */
data class ContactSocialMediaLinkViewModel(
    val url: String,
    val type: String,
    val name: String?
)
