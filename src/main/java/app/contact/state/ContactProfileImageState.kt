/*
 * Pairs a contact's current profile image with an optional replacement image.
 */
package app.contact.state

import app.contacts.ContactProfileImage

data class ContactProfileImageState(
    val existingImage: ContactProfileImage? = null, val newImage: ContactProfileImage? = null
)
