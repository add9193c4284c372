package app.contact.ui2

import activityevents.EventTrackingActivity
import android.Manifest
import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import contactpage.ContactPageStore
import contacts.usecases.DeleteContactsUseCase
import datasources.ContactDataSource
import device.contacts.ContactsProviderStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import app.ephone.testing.MainLooperTestDispatcher
import app.ephone.testing.SettledMainLooper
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

class ContactSelectionTestActivity : EventTrackingActivity()

// The contact list's selection header: with one contact picked, "select all" picks every contact, the delete
// button asks to confirm, and confirming removes all of them from the list and from the device.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactSelectionHeaderViewTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(MainLooperTestDispatcher())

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

    /** A contact on the device and its stored copy with one phone. */
    private fun contact(id: String, name: String) {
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
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun selectAllThenDeleteRemovesEveryContact() {
        contact("1", "Ann Lee")
        contact("2", "Bo Kim")
        val activities = ActivityManagerStore(context, listOf(ContactSelectionTestActivity::class.java))
        activities.record(Resumed(Robolectric.buildActivity(ContactSelectionTestActivity::class.java).get()))
        val entities = ContactEntityStore(ContactRepositoryImpl(database.contactWithRelationDao()))
        val page = ContactPageStore()
        val effect = DeleteSelectedEffect(DeleteContactsUseCase(database.contactDao(), ContactDataSource(context), activities), entities)
        // The stores work on the main looper: waitUntil lets it run.
        compose.waitUntil(10_000) { entities.currentState.contacts.size == 2 && activities.getFirstActiveRecord() != null }
        page.dispatch(ContactPageEvents.ContactSelected("1"))
        compose.waitUntil(10_000) { page.currentState.selected == setOf("1") }

        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent {
                // As the home page draws them: the contacts tab adds the page's effect, the top bar shows the header.
                ContactPageEffects.Register(page, effect)
                ContactSelectionHeaderView.Stateful(page, entities)
            }
        compose.onNodeWithText("1 Selected").assertExists()

        // The round button in front of the count toggles "select all".
        compose.onNode(isSelectable()).performClick()
        compose.waitUntil(10_000) { shown("2 Selected") }

        compose.onNodeWithContentDescription("Delete").performClick()
        // Without a localization provider the dialog shows the keys themselves.
        compose.waitUntil(10_000) { shown("app.contact.removing_contact") }
        compose.onNodeWithText("Delete").performClick()

        compose.waitUntil(10_000) { entities.currentState.contacts.isEmpty() && page.currentState.selected.isEmpty() }
        compose.waitUntil(10_000) { !shown("app.contact.removing_contact") }
        assertEquals(0, ContactDataSource(context).queryAll(context.contentResolver).getOrNull()!!.size)
    }
}
