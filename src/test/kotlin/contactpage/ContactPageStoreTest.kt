package contactpage

import android.Manifest
import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import activityevents.EventTrackingActivity
import androidx.room.Room
import app.contact.db.ContactDBModel
import app.contact.db.ContactPhoneDBModel
import app.contacts.save.ContactRepositoryImpl
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.contacts.core.store.list.ContactPageEvents
import app.ephone.contacts.core.store.list.DeleteSelectedEffect
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.activity_manager.Resumed
import com.jalvelio.ephone.external.database.EPhoneDatabase
import contacts.usecases.DeleteContactsUseCase
import datasources.ContactDataSource
import device.contacts.ContactsProviderStandIn
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.coroutines.flow.first
import optional.Loaded

class ContactListTestActivity : EventTrackingActivity()

// The contact list page: the stored contacts show in the list; selecting one and confirming the delete removes it
// from the list (the local row is marked deleted) and from the device's contacts (the provider stand-in).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactPageStoreTest {
    private lateinit var database: EPhoneDatabase
    private lateinit var context: Application

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(ContactsProviderStandIn::class.java, ContactsContract.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS)
        startKoin { modules(module { single<Context> { context } }) }
        database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        database.close()
        stopKoin()
    }

    /** A contact on the device (a raw contact with a name) and its stored copy with one phone. */
    private fun contact(id: String, name: String): Long {
        val resolver = context.contentResolver
        val rawId = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!)
        resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
            put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            put(StructuredName.DISPLAY_NAME, name)
        })
        val platformId = ContactDataSource(context).queryAll(resolver).getOrNull()!!.single { it.name == name }.id
        runBlocking {
            database.contactDao().applyChanges(arrayListOf(ContactDBModel(
                id = id, platformId = platformId, name = name, photoURI = null, isStarred = false, isDeleted = false,
                deviceId = "d", lookup = id, lookupUri = null, createdAt = 0, updatedAt = 0,
            )), arrayListOf(), arrayListOf(), false)
        }
        database.contactPhoneDao().insertAll(listOf(ContactPhoneDBModel(
            id = "$id-p", platformId = null, isDeleted = false, updatedAt = 0, contactId = id, number = "09$id",
            sanitizedNumber = "09$id", type = "Mobile", isPrimary = true, isSuperPrimary = false, deviceId = "d", createdAt = 0,
        )))
        return platformId
    }

    @Test
    fun aConfirmedDeleteRemovesTheSelectedContactFromTheListAndTheDevice() = runBlocking {
        contact("1", "Ann Lee")
        val kept = contact("2", "Bo Kim")
        val activities = ActivityManagerStore(context, listOf(ContactListTestActivity::class.java))
        activities.record(Resumed(Robolectric.buildActivity(ContactListTestActivity::class.java).get()))
        val entities = ContactEntityStore(ContactRepositoryImpl(database.contactWithRelationDao()))
        // The page's effect, as the contacts screen adds it (ContactPageEffects) while it is shown.
        val page = ContactPageStore()
        page.addMiddleware(DeleteSelectedEffect(DeleteContactsUseCase(database.contactDao(), ContactDataSource(context), activities), entities))
        withTimeout(10_000) { while (entities.currentState.contacts.size < 2 || activities.getFirstActiveRecord() == null) delay(10) }
        assertEquals(listOf("Ann Lee", "Bo Kim"), entities.currentState.contacts.map { it.displayName() })

        // Each event is reduced before the next is sent (the store reduces each dispatch in its own coroutine).
        page.dispatch(ContactPageEvents.ContactSelected("1"))
        withTimeout(10_000) { page.getStateFlow().first { it.selected == setOf("1") } }
        page.dispatch(ContactPageEvents.DeleteSelectedInitiated)
        withTimeout(10_000) { page.getStateFlow().first { it.deleteSelectedState is Loaded } }
        page.dispatch(ContactPageEvents.DeleteSelectedConfirmed)

        withTimeout(10_000) { while (page.currentState.selected.isNotEmpty() || entities.currentState.contacts.size != 1) delay(10) }
        assertEquals(listOf("Bo Kim"), entities.currentState.contacts.map { it.displayName() })
        withTimeout(10_000) { while (ContactDataSource(context).queryAll(context.contentResolver).getOrNull()!!.size != 1) delay(10) }
        assertEquals(listOf(kept), ContactDataSource(context).queryAll(context.contentResolver).getOrNull()!!.map { it.id })
        assertTrue(database.contactDao().getLocalModels(true).single { it.id == "1" }.isDeleted)
    }
}
