// Stand-in for the contacts library's entities (see contacts/core/Contacts.kt).
package contacts.core.entities

import android.provider.ContactsContract.CommonDataKinds.BaseTypes

object Address {
    /** [value] is the TYPE column's code; CUSTOM shows the LABEL column. */
    enum class Type(val value: Int) {
        CUSTOM(BaseTypes.TYPE_CUSTOM)
    }
}

class MutableAddress {
    var street: String? = null
    var neighborhood: String? = null
    var city: String? = null
    var region: String? = null
    var country: String? = null
    var isPrimary: Boolean = false
    var type: Address.Type? = null
    var label: String? = null
}
