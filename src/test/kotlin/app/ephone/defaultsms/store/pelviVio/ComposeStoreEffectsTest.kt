package app.ephone.defaultsms.store.pelviVio

import android.app.Application
import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.room.Room
import app.contacts.save.ContactRepositoryImpl
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.navigation.routes.SmsChatPageRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import com.jalvelio.ephone.external.database.EPhoneDatabase
import drataVik.ComposeState
import device.sms.SmsMmsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.NavDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import redux.Store
import routes.SmsChatPageRoute
import telephony.sim.SimSubscriptionServiceImpl

// Composing a new SMS to several destinations: two numbers added and a third one typed, then "open thread" gets
// the conversation of all three from the SMS provider (the stand-in), saves its thread in Room and opens the chat page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposeStoreEffectsTest {
    private lateinit var database: EPhoneDatabase
    private val navigation = NavigationStore()
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        ShadowContentResolver.registerProviderInternal("mms-sms", Robolectric.setupContentProvider(SmsMmsProvider::class.java, "sms"))
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        startKoin {
            androidContext(app)
            modules(module {
                single { navigation }
                single { SimSubscriptionsStore(SimSubscriptionsEffect(SimSubscriptionServiceImpl(get()))) }
            })
        }
    }

    @After
    fun tearDown() {
        database.close()
        stopKoin()
    }

    private fun <T> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (value() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value() ?: throw AssertionError("timed out")
    }

    @Test
    fun composingToSeveralNumbersOpensTheirConversation() {
        // ComposeStoreEventProcessor is this store plus the contact search (which waits on app.home2's contact list).
        val contacts = ContactEntityStore(ContactRepositoryImpl(database.contactWithRelationDao()))
        val store = Store(ComposeState(), ComposeStoreReducer, ComposeStoreEffects(app as Context, contacts, database.threadRepository()))

        store.dispatch(ComposeStoreEvents.StartComposing())
        waitFor { store.currentState.composing.takeIf { it } }
        store.dispatch(ComposeStoreEvents.PhoneDestinationAdded("+251911000003"))
        waitFor { store.currentState.destination.takeIf { it.size == 1 } }
        store.dispatch(ComposeStoreEvents.PhoneDestinationAdded("+251911000004"))
        waitFor { store.currentState.destination.takeIf { it.size == 2 } }
        store.dispatch(ComposeStoreEvents.CurrentDestinationChanged("+251911000005"))
        waitFor { store.currentState.currentDestination.orNull() }
        val pushed = java.util.concurrent.CopyOnWriteArrayList<NavigationEvents.PushRequested>()
        val listening = CoroutineScope(Dispatchers.Default).launch(start = CoroutineStart.UNDISPATCHED) {
            navigation.eventFlow.collect { if (it is NavigationEvents.PushRequested) pushed.add(it) }
        }
        store.dispatch(ComposeStoreEvents.OpenThreadRequested())

        // The chat page of the new conversation opens; the compose state is cleared.
        val opened = waitFor { pushed.firstOrNull()?.command as? NavDestination.RouteDestination<*> }
        listening.cancel()
        assertEquals(SmsChatPageRoute.route, opened.route)
        val threadId = (opened.param as SmsChatPageRouteParam).threadId!!
        waitFor { store.currentState.takeIf { !it.composing } }
        assertEquals(setOf<ComposeDestination>(), store.currentState.destination)

        val thread = database.threadRepository().findThread(threadId!!)!!
        assertEquals("device-1_${thread.platformId}", threadId)
        assertEquals(listOf("+251911000003", "+251911000004", "+251911000005"), thread.recipientAddresses)
    }
}
