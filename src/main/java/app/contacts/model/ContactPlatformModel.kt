/*
 * Holds a contact's name, starred flag, optional photo URI and lookup string.
 */
package app.contacts.model

import app.sync.PlatformModel

data class ContactPlatformModel(
    override val id: Long,
    val name: String,
    val isStarred: Boolean,
    val photoURI: String?,
    val lookup: String
) : PlatformModel
