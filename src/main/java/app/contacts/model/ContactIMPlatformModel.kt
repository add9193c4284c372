/*
 * Holds one contact's instant messaging entry: a numeric protocol with its name, a mimeType, the
 * data and two primary flags.
 */
package app.contacts.model

import app.sync.PlatformModel

data class ContactIMPlatformModel(
     override val id: Long,
     val type: String,
     val protocol: Int,
     val protocolName: String,
     val mimeType: String,
     val data: String,
     val contactId: String,
     val isPrimary: Boolean,
     val isSuperPrimary: Boolean,
) : PlatformModel
