package app.contacts

/**
 * Map position of a contact address, as stored in ContactAddressDBModel's latitude and longitude.
 */
data class ContactLocation(
    val latitude: Long,
    val longitude: Long,
)
