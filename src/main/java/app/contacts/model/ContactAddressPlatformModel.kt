/*
 * Holds one contact's postal address: id, type, contactId and both primary flags are required, and
 * each address part may be null.
 */
package app.contacts.model

import app.sync.PlatformModel

data class ContactAddressPlatformModel(
    override val id: Long,
    val type: String,
    val city: String?,
    val country: String?,
    val street: String?,
    val neighbourhood: String?,
    val poBox: String?,
    val postalCode: String?,
    val region: String?,
    val contactId: String,
    val isPrimary: Boolean,
    val isSuperPrimary: Boolean
) : PlatformModel
