// Stand-in for the contacts library's fields and where clauses (see Contacts.kt).
package contacts.core

import android.provider.ContactsContract

/** A column of the contacts table that a query can filter on. */
class Field(val columnName: String)

object Fields {
    object Contact {
        val Id = Field(ContactsContract.Contacts._ID)
    }
}

/** A "column = value" condition; the value goes to the resolver as a selection argument. */
class Where(val column: Field, val value: Any) {
    val selection: String get() = "${column.columnName} = ?"
    val args: Array<String> get() = arrayOf(value.toString())
}

infix fun Field.equalTo(value: Any): Where = Where(this, value)
