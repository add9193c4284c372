// Stand-in for the "Contacts, Reborn" library (contacts.core / contacts.async; JitPack only, not served). Only the
// members that app/contacts/save/ContactSaver.kt calls, doing the work over ContactsContract through the
// ContentResolver: raw contacts with their name, phone, email, postal address and photo data rows.
package contacts.core

import android.content.Context

/** Entry point: the insert, query and update of device contacts. */
class Contacts(val context: Context) {
    fun insert(): Insert = Insert(context)

    fun query(): Query = Query(context)

    fun update(): Update = Update(context)
}
