// Stand-in for the contacts library's entities (see contacts/core/Contacts.kt).
package contacts.core.entities

import android.provider.ContactsContract.CommonDataKinds.BaseTypes

object Email {
    /** [value] is the TYPE column's code; CUSTOM shows the LABEL column. */
    enum class Type(val value: Int) {
        CUSTOM(BaseTypes.TYPE_CUSTOM)
    }
}

class MutableEmail {
    var address: String? = null
    var isPrimary: Boolean = false
    var type: Email.Type? = null
    var label: String? = null
}
