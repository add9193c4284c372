/*
 * Holds one email entry tied to a contact through contactId, with two primary flags.
 */
package app.contacts.model

import app.sync.PlatformModel

data class ContactEmailPlatformModel(
    override val id: Long,
    val type: String,
    val email: String,
    val contactId: String,
    val isPrimary: Boolean,
    val isSuperPrimary: Boolean,
) : PlatformModel
