package drataVik

import android.app.Application
import androidx.room.Room
import app.contact.db.ContactDBModel
import app.contact.db.ContactPhoneDBModel
import app.contact.db.ContactWithRelationsDBModel
import app.contacts.db.ContactWithRelationDao
import app.contacts.save.ContactRepositoryImpl
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.home2.ContactListItemModel
import calllogs.infrastructure.CallLogsRepositoryImpl
import com.jalvelio.ephone.external.database.EPhoneDatabase
import eltador.CallLogEntityStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import telephony.sim.SimSubscriptionServiceImpl

// Composing a new SMS: the compose store's contact search (ComposeStoreEventProcessor from wellerex.smsModule) lists
// the contacts that match what is typed in the destination field, and a typed number of a contact adds that contact,
// shown as selected in the list.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposeStoreEventProcessorTest {
    private lateinit var database: EPhoneDatabase
    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun row(id: String, name: String, number: String) = ContactWithRelationsDBModel(
        ContactDBModel(
            id = id, platformId = null, name = name, photoURI = null, isStarred = false, isDeleted = false,
            deviceId = "d", lookup = id, lookupUri = null, createdAt = 0, updatedAt = 0,
        ),
        listOf(
            ContactPhoneDBModel(
                id = "$id-p", platformId = null, isDeleted = false, updatedAt = 0, contactId = id, number = number,
                sanitizedNumber = number, type = "Mobile", isPrimary = true, isSuperPrimary = false, deviceId = "d",
                createdAt = 0,
            ),
        ),
        emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
    )

    /** The stored contact rows as the Room DAO would give them. */
    private class StoredContacts(rows: List<ContactWithRelationsDBModel>) : ContactWithRelationDao {
        val flow = MutableStateFlow(rows)
        override fun getAllContacts() = ArrayList(flow.value)
        override fun observeContacts() = flow
        override fun getContacts() = ArrayList(flow.value)
    }

    @Before
    fun setUp() {
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        val contacts = StoredContacts(listOf(row("1", "Ann Lee", "0912345678"), row("2", "Bo Kim", "0922222222")))
        startKoin {
            androidContext(app)
            modules(
                module {
                    single { ContactEntityStore(ContactRepositoryImpl(contacts)) }
                    single { CallLogEntityStore(CallLogsRepositoryImpl(database.syncSink(), app)) }
                    single { SimSubscriptionsStore(SimSubscriptionsEffect(SimSubscriptionServiceImpl(get()))) }
                    single { database.threadRepository() }
                },
                wellerex.smsModule,
            )
        }
    }

    @After
    fun tearDown() {
        database.close()
        stopKoin()
    }

    @Test
    fun theDestinationFieldSearchesContactsAndATypedNumberAddsItsContact() = runBlocking {
        val koin = GlobalContext.get()
        val contactStore = koin.get<ContactEntityStore>()
        withTimeout(10_000) { contactStore.getStateFlow().first { it.contacts.size == 2 } }
        val store = koin.get<ComposeStoreEventProcessor>()
        val shown = MutableStateFlow<List<ContactListItemModel>?>(null)
        val listening = CoroutineScope(Dispatchers.Default).launch { store.stateFlow().collect { shown.value = it } }
        fun names(list: List<ContactListItemModel>?) = list?.map { it.name }

        // An empty field lists everyone; a name part or the start of a number narrows the list.
        withTimeout(10_000) { shown.first { names(it) == listOf("Ann Lee", "Bo Kim") } }
        store.dispatch(ComposeStoreEvents.CurrentDestinationChanged("ann"))
        withTimeout(10_000) { shown.first { names(it) == listOf("Ann Lee") } }
        store.dispatch(ComposeStoreEvents.CurrentDestinationChanged("0922"))
        withTimeout(10_000) { shown.first { names(it) == listOf("Bo Kim") } }

        // Bo's whole number typed and added: Bo becomes a contact destination, the field is cleared and the list
        // shows everyone again with Bo selected.
        store.dispatch(ComposeStoreEvents.CurrentDestinationChanged("0922222222"))
        withTimeout(10_000) { store.getStateFlow().first { it.currentDestination.orNull() == "0922222222" } }
        store.dispatch(ComposeStoreEvents.DestinationAdded)
        val list = withTimeout(10_000) { shown.first { it != null && it.size == 2 && it.any { item -> item.isSelected } }!! }
        // The search list's collection ends before Koin stops (a search in progress finishes first).
        listening.cancelAndJoin()
        assertEquals(listOf(false, true), list.map { it.isSelected })
        val destination = store.currentState.destination.single() as ComposeDestination.ContactDestination
        assertEquals("2", destination.contact.id)
        assertEquals("+251922222222", destination.phoneNumber)
    }
}
