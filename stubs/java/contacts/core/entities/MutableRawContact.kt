// Stand-in for the contacts library's entities (see contacts/core/Contacts.kt).
package contacts.core.entities

/** A raw contact: its name, phones, emails and postal addresses. [id] is null until it is inserted. */
class MutableRawContact {
    var id: Long? = null
    var name: MutableName? = null
    val phones: MutableList<MutablePhone> = mutableListOf()
    val emails: MutableList<MutableEmail> = mutableListOf()
    val addresses: MutableList<MutableAddress> = mutableListOf()

    /** A photo set before the raw contact is inserted; the insert writes it. */
    internal var pendingPhoto: ByteArray? = null
}

class MutableName {
    var prefix: String? = null
    var givenName: String? = null
    var middleName: String? = null
    var familyName: String? = null
    var suffix: String? = null
}
