/*
 * Holds one phone number of a contact, linked by contactId, with two primary flags.
 */
package app.contacts.model

import app.sync.PlatformModel

data class ContactPhonePlatformModel(
     override val id: Long,
     val type: String,
     val number: String,
     val contactId: String,
     val isPrimary: Boolean,
     val isSuperPrimary: Boolean,
) : PlatformModel
