package app.ephone.contacts.testing

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import app.contact.db.ContactDBModel
import app.contact.db.ContactPhoneDBModel
import com.jalvelio.ephone.external.database.EPhoneDatabase
import datasources.ContactDataSource
import kotlinx.coroutines.runBlocking

/**
 * Saves a contact on the device, as the phone's contacts app would (the contacts provider stand-in must be
 * registered): its name and its mobile numbers, if given.
 */
fun saveOnDevice(context: Context, name: String, vararg numbers: String) {
    val resolver = context.contentResolver
    val rawId = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!)
    resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
        put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
        put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
        put(StructuredName.DISPLAY_NAME, name)
    })
    for (number in numbers) resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
        put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
        put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
        put(Phone.NUMBER, number)
        put(Phone.TYPE, Phone.TYPE_MOBILE)
    })
}

/**
 * A contact on the device (the contacts provider stand-in must be registered) and its stored copy in the app's
 * database under [id], with one primary mobile phone. Shared by the contact detail tests.
 */
fun storeDeviceContact(context: Context, database: EPhoneDatabase, id: String, name: String, number: String, starred: Boolean = false) {
    saveOnDevice(context, name)
    val platformId = ContactDataSource(context).queryAll(context.contentResolver).getOrNull()!!.single { it.name == name }.id
    runBlocking {
        database.contactDao().applyChanges(arrayListOf(ContactDBModel(
            id = id, platformId = platformId, name = name, photoURI = null, isStarred = starred, isDeleted = false,
            deviceId = "d", lookup = id, lookupUri = null, createdAt = 0, updatedAt = 0,
        )), arrayListOf(), arrayListOf(), false)
    }
    database.contactPhoneDao().insertAll(listOf(ContactPhoneDBModel(
        id = "$id-p", platformId = null, isDeleted = false, updatedAt = 0, contactId = id, number = number,
        sanitizedNumber = number, type = "Mobile", isPrimary = true, isSuperPrimary = false, deviceId = "d", createdAt = 0,
    )))
}

/** The STARRED flag of every contact on the device, in provider order. */
fun deviceStarred(context: Context): List<Int> =
    context.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts.STARRED), null, null, null)!!
        .use { cursor -> buildList { while (cursor.moveToNext()) add(cursor.getInt(0)) } }
