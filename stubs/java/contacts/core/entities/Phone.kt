// Stand-in for the contacts library's entities (see contacts/core/Contacts.kt).
package contacts.core.entities

import android.provider.ContactsContract.CommonDataKinds.BaseTypes

object Phone {
    /** [value] is the TYPE column's code; CUSTOM shows the LABEL column. */
    enum class Type(val value: Int) {
        CUSTOM(BaseTypes.TYPE_CUSTOM)
    }
}

class MutablePhone {
    var number: String? = null
    var isPrimary: Boolean = false
    var type: Phone.Type? = null
    var label: String? = null
}
