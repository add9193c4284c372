package com.jalvelio.ephone.modules.rensaNor.application.rensaNor

import android.app.Application
import android.content.Context
import androidx.room.Room
import activityevents.EventTrackingActivity
import app.calllogs.CallLogPlatformDatasource
import app.calllogs.CallLogRepository
import app.contact.db.ContactDBModel
import app.contact.db.ContactPhoneDBModel
import app.contacts.save.ContactRepositoryImpl
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.features.calllogs.core.store.CallLogDeleteEffect
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.rensanor.ui.PhoneSelectorModule
import app.rensanor.ui.PhoneSelectorResult
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ephone.navigation.routes.PhoneSelectorRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.testing.SettledMainLooper
import arrow.core.Some
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import navigation.ComposableRoute
import org.junit.Rule
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import routes.PhoneSelectorPageRoute
import calllogs.infrastructure.CallLogsRepositoryImpl
import com.jalvelio.ephone.external.database.EPhoneDatabase
import eltador.CallLogEntityStore
import eltador.CallLogPageStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rensanor.ContactsSearchFunction
import rensanor.ContactsWithMatchesFlow

// The phone selector: the stored contacts with a number are offered; picking a contact with two phones asks which
// one (the discriminating contact), picking a contact with one phone selects it at once.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneSelectorStoreTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var database: EPhoneDatabase

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        startKoin {
            modules(module {
                single<Context> { context }
                single { ContactEntityStore(ContactRepositoryImpl(database.contactWithRelationDao())) }
                single { CallLogEntityStore(CallLogsRepositoryImpl(database.syncSink(), context)) }
                single {
                    CallLogPageStore(CallLogDeleteEffect(
                        get(),
                        CallLogRepository(database.syncSink(), CallLogPlatformDatasource(context)),
                        ActivityManagerStore(context, listOf(EventTrackingActivity::class.java)),
                    ))
                }
                single { NavigationStore() }
            }, PhoneSelectorModule)
        }
    }

    @After
    fun tearDown() {
        database.close()
        stopKoin()
    }

    private fun contact(id: String, name: String, vararg numbers: String) = runBlocking {
        database.contactDao().applyChanges(arrayListOf(ContactDBModel(
            id = id, platformId = null, name = name, photoURI = null, isStarred = false, isDeleted = false,
            deviceId = "d", lookup = id, lookupUri = null, createdAt = 0, updatedAt = 0,
        )), arrayListOf(), arrayListOf(), false)
        database.contactPhoneDao().insertAll(numbers.mapIndexed { i, number -> ContactPhoneDBModel(
            id = "$id-p$i", platformId = null, isDeleted = false, updatedAt = 0, contactId = id, number = number,
            sanitizedNumber = number, type = "Mobile", isPrimary = i == 0, isSuperPrimary = false, deviceId = "d", createdAt = 0,
        ) })
    }

    @Test
    fun aContactWithTwoPhonesAsksWhichOneAndAContactWithOnePhoneIsSelectedAtOnce() = runBlocking {
        contact("1", "Ann Lee", "0911000001", "0911000002")
        contact("2", "Bo Kim", "0911000003")
        contact("3", "No Number")
        val store = GlobalContext.get().get<PhoneSelectorStore>()

        val offered = withTimeout(10_000) {
            ContactsWithMatchesFlow(store.contactListStore.getStateFlow()).first { it.size == 2 }
        }
        val listed = ContactsSearchFunction(store)("", offered)
        assertEquals(listOf("Ann Lee", "Bo Kim"), listed.map { it.value.displayName() })
        // Typing a number keeps the contacts whose phone matches it, though no name matches.
        val typed = ContactsSearchFunction(store)("0911000003", offered)
        assertEquals(listOf("Bo Kim"), typed.map { it.value.displayName() })
        val ann = listed.single { it.value.id == "1" }
        val bo = listed.single { it.value.id == "2" }

        store.dispatch(PhoneSelectorEvents.ContactSelected(ann))
        withTimeout(10_000) { store.getStateFlow().first { it.discriminatingContact == Loaded(ann.value) } }
        assertEquals(emptySet<Any>(), store.currentState.selectedContacts)

        store.dispatch(PhoneSelectorEvents.ContactPhoneSelected(phone = "0911000002", contact = ann.value))
        withTimeout(10_000) { store.getStateFlow().first { it.selectedContacts == setOf(ann.value) } }
        store.dispatch(PhoneSelectorEvents.DiscriminatingContactCleared)
        withTimeout(10_000) { store.getStateFlow().first { it.discriminatingContact == Empty } }

        store.dispatch(PhoneSelectorEvents.ContactSelected(bo))
        withTimeout(10_000) { store.getStateFlow().first { it.selectedContacts == setOf(ann.value, bo.value) } }
        assertEquals(Empty, store.currentState.discriminatingContact)
    }

    // The /phone-selector route as the nav host draws it: tapping a contact with two phones asks which one, and the
    // phone tapped ends the page with that contact as its result.
    @Test
    fun theRoutesPageAnswersTheContactOfThePhonePicked() {
        contact("1", "Ann Lee", "0911000001", "0911000002")
        val navigation = GlobalContext.get().get<NavigationStore>()
        val finished = CoroutineScope(Dispatchers.Default).async(start = CoroutineStart.UNDISPATCHED) {
            navigation.getEventFlow().filterIsInstance<NavigationEvents.Finished<*>>().first()
        }
        val page = GlobalContext.get().get<ComposableRoute>(named(PhoneSelectorPageRoute.route.name))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { page.renderRoute(Some(PhoneSelectorRouteParam())) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Ann Lee").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Ann Lee").onFirst().performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("0911000002").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("0911000002").performClick()

        val result = runBlocking { withTimeout(10_000) { finished.await() } }.result as PhoneSelectorResult
        assertEquals("1", result.contact.orNull()?.id)
    }
}
