/*
 * Wraps one PhoneContact as a contact's profile image, and equality follows that value.
 */
package app.contacts

import model.PhoneContact

data class ContactProfileImage(val url: PhoneContact)
