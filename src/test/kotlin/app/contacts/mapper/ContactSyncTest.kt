package app.contacts.mapper

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Settings
import androidx.room.Room
import app.contact.db.ContactAddressDBModel
import app.contacts.save.ContactRepositoryImpl
import app.ephone.contacts.testing.saveOnDevice
import app.ephone.contacts.core.store.ContactEntityStore
import com.jalvelio.ephone.external.database.EPhoneDatabase
import datasources.ContactDataSource
import datasources.PhoneDataSource
import device.contacts.ContactsProviderStandIn
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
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

// The contacts sync (device -> Room): contacts on the device reach the stored rows and so the contact list
// (ContactEntityStore), first on subscribing and then whenever the device's contacts change.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactSyncTest {
    private lateinit var database: EPhoneDatabase
    private lateinit var context: Application

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(ContactsProviderStandIn::class.java, ContactsContract.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "dev1")
        startKoin { modules(module { single<Context> { context } }) }
        database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        database.close()
        stopKoin()
    }

    private suspend fun awaitContacts(store: ContactEntityStore, count: Int) = withTimeout(10_000) {
        while (store.currentState.contacts.size != count) {
            shadowOf(Looper.getMainLooper()).idle()
            delay(20)
        }
    }

    @Test
    fun contactsSavedOnTheDeviceReachTheContactList() = runBlocking {
        saveOnDevice(context, "Ann Lee", "0911 111 111")
        val contacts = ContactMapper(context, database.contactDao(), ContactDataSource(context))
        val phones = ContactPhoneMapper(context, database.contactPhoneDao(), PhoneDataSource())
        val list = ContactEntityStore(ContactRepositoryImpl(database.contactWithRelationDao()))

        contacts.subscribeToPlatformChangesAndSync()
        phones.subscribeToPlatformChangesAndSync()
        awaitContacts(list, 1)
        val ann = list.currentState.contacts.single()
        assertEquals("Ann Lee", ann.displayName())
        assertEquals(listOf("0911 111 111"), ann.phones.map { it.value })
        assertEquals("Ann Lee", list.getContact("0911111111")?.displayName())

        // A contact saved later is picked up through the device's change notification.
        saveOnDevice(context, "Bo Kim", "0922 222 222")
        awaitContacts(list, 2)
        assertEquals(listOf("Ann Lee", "Bo Kim"), list.currentState.contacts.map { it.displayName() }.sorted())
        assertEquals("Bo Kim", list.getContact("0922222222")?.displayName())
        assertEquals(
            listOf("dev1_1", "dev1_2").sorted(),
            database.contactDao().getLocalModels(true).map { it.id }.sorted()
        )
    }

    @Test
    fun localAddressesLeaveOutDeletedOnesUnlessAsked() {
        val addresses = database.contactAddressDao()
        fun address(id: String, contactId: String) = ContactAddressDBModel(
            id, null, contactId, null, "Bole Rd", "Addis Ababa", null, "ET", null, null, "home",
            false, false, false, "dev1", 1L, 1L
        )
        addresses.insertAll(listOf(address("a1", "c1"), address("a2", "c2")))
        addresses.markDeletedByContactId("c2")
        assertEquals(listOf("a1"), addresses.getLocalModels(false).map { it.id })
        assertEquals(listOf("a1", "a2"), addresses.getLocalModels(true).map { it.id }.sorted())
    }
}
