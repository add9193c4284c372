package app.ephone.contacts.core.store.detail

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
import app.ephone.contacts.testing.deviceStarred
import app.ephone.contacts.testing.storeDeviceContact
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.activity_manager.Resumed
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import com.jalvelio.ephone.external.database.EPhoneDatabase
import contacts.usecases.DeleteContactsUseCase
import contacts.usecases.ToggleContactsFavoriteUseCase
import datasources.ContactDataSource
import device.contacts.ContactsProviderStandIn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import optional.Empty

class ContactDetailTestActivity : EventTrackingActivity()

// A contact's detail page: the contact shows with its phone; deleting it from the page (request, confirm) removes it
// from the app and the device's contacts (the provider stand-in) and leaves the page; its star stars the contact.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactDetailStoreTest {
    private lateinit var database: EPhoneDatabase
    private lateinit var context: Application
    private val navigation = NavigationStore()

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(ContactsProviderStandIn::class.java, ContactsContract.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS)
        startKoin { modules(module { single<Context> { context }; single { navigation } }) }
        database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        database.close()
        stopKoin()
    }

    /** Ann Lee on the device and stored with one phone; the page's activity is resumed. */
    private fun storedContact(): Pair<ContactRepositoryImpl, ActivityManagerStore> {
        storeDeviceContact(context, database, "1", "Ann Lee", "0912345678")
        val activities = ActivityManagerStore(context, listOf(ContactDetailTestActivity::class.java))
        activities.record(Resumed(Robolectric.buildActivity(ContactDetailTestActivity::class.java).get()))
        return ContactRepositoryImpl(database.contactWithRelationDao()) to activities
    }

    private fun detailStore(repository: ContactRepositoryImpl, activities: ActivityManagerStore) = ContactDetailStore(
        repository,
        DeleteContactsUseCase(database.contactDao(), ContactDataSource(context), activities),
        ToggleContactsFavoriteUseCase(database.contactDao(), ContactDataSource(context), activities),
    )

    @Test
    fun theDetailShowsTheContactAndAConfirmedDeleteRemovesItAndLeavesThePage() = runBlocking {
        val resolver = context.contentResolver
        val (repository, activities) = storedContact()
        val entities = ContactEntityStore(repository)
        val detail = detailStore(repository, activities)
        withTimeout(10_000) { while (entities.currentState.contacts.isEmpty() || activities.getFirstActiveRecord() == null) delay(10) }
        val shown = entities.currentState.contactsById["1"]!!
        assertEquals("Ann Lee", shown.displayName())
        assertEquals(listOf("0912345678"), shown.phones.map { it.value })

        val popped = async(start = CoroutineStart.UNDISPATCHED) {
            navigation.getEventFlow().filterIsInstance<NavigationEvents.PopRequested>().first()
        }
        detail.requestDelete()
        withTimeout(10_000) { detail.getStateFlow().first { it.deleteState != Empty } }
        detail.dispatch(ContactDetailEvents.DeleteConfirmed("1"))

        withTimeout(10_000) { popped.await() }
        withTimeout(10_000) { while (detail.currentState.deleteState != Empty) delay(10) }
        withTimeout(10_000) { while (entities.currentState.contacts.isNotEmpty()) delay(10) }
        assertTrue(database.contactDao().getLocalModels(true).single { it.id == "1" }.isDeleted)
        withTimeout(10_000) { while (ContactDataSource(context).queryAll(resolver).getOrNull()!!.isNotEmpty()) delay(10) }
    }

    @Test
    fun theStarOnTheDetailStarsTheContactInTheAppAndOnTheDevice() = runBlocking {
        val (repository, activities) = storedContact()
        val entities = ContactEntityStore(repository)
        val detail = detailStore(repository, activities)
        withTimeout(10_000) { while (entities.currentState.contactsById["1"] == null || activities.getFirstActiveRecord() == null) delay(10) }
        assertFalse(entities.currentState.contactsById["1"]!!.isStarred)

        detail.dispatch(ContactDetailEvents.StarredToggled("1"))

        withTimeout(10_000) { while (entities.currentState.contactsById["1"]?.isStarred != true) delay(10) }
        withTimeout(10_000) { while (deviceStarred(context) != listOf(1)) delay(10) }
    }
}
