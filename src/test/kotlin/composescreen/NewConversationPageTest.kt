package composescreen

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import app.contact.db.ContactDBModel
import app.contact.db.ContactPhoneDBModel
import app.contacts.save.ContactRepositoryImpl
import app.ephone.contacts.core.store.ContactEntityEvent
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import app.ephone.navigation.routes.SmsChatPageRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.testing.SettledMainLooper
import app.sms.SmsChatFixture
import app.sms.SmsChatFixture.waitFor
import arrow.core.None
import drataVik.ComposeStoreEventProcessor
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import navigation.ComposableRoute
import navigation.NavDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import routes.ComposePageRoute
import routes.SmsChatPageRoute

// The new-conversation page (/sms/compose, the page smsModule binds to the route): a contact tapped in its list becomes
// a destination, a number typed in its field and confirmed another, and Next opens the conversation of both.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewConversationPageTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = SmsChatFixture.start(
        *SmsChatFixture.pageModules(),
        module {
            // The contacts stored in the app's database (the fixture's own store has none).
            single { ContactEntityStore(ContactRepositoryImpl(SmsChatFixture.database.contactWithRelationDao())) }
            // The contact list's fast scroller (nothing drags it here, so it never vibrates).
            single { device.VibratorHelper(com.jalvelio.ephone.EPhoneApplication()) }
        },
    )

    @After
    fun tearDown() {
        SmsChatFixture.stop()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    @Test
    fun aPickedContactAndATypedNumberOpenTheirConversation() {
        runBlocking {
            SmsChatFixture.database.contactDao().applyChanges(arrayListOf(ContactDBModel(
                id = "1", platformId = null, name = "Ann Lee", photoURI = null, isStarred = false, isDeleted = false,
                deviceId = "d", lookup = "1", lookupUri = null, createdAt = 0, updatedAt = 0,
            )), arrayListOf(), arrayListOf(), false)
        }
        SmsChatFixture.database.contactPhoneDao().insertAll(listOf(ContactPhoneDBModel(
            id = "1-p", platformId = null, isDeleted = false, updatedAt = 0, contactId = "1", number = "+251911000002",
            sanitizedNumber = "+251911000002", type = "Mobile", isPrimary = true, isSuperPrimary = false, deviceId = "d", createdAt = 0,
        )))
        val koin = GlobalContext.get()
        // The main activity subscribes the contact store when it starts.
        koin.get<ContactEntityStore>().dispatch(ContactEntityEvent.SubscribeRequested)
        val route = koin.get<ComposableRoute>(named(ComposePageRoute.route.name))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { route.renderRoute(None) }
        }
        compose.waitUntil(10_000) { shown("Ann Lee") == 1 }

        // The tapped contact becomes a destination (its one number), shown as a chip beside the list's row.
        val compose2 = koin.get<ComposeStoreEventProcessor>()
        compose.onNodeWithText("Ann Lee").performClick()
        waitFor { compose2.currentState.destination.takeIf { it.size == 1 } }
        assertEquals("1", (compose2.currentState.destination.single() as ComposeDestination.ContactDestination).contact.id)
        compose.waitUntil(10_000) { shown("Ann Lee") == 2 }

        // A typed number, confirmed from the keyboard, is the second destination.
        compose.onNode(hasSetTextAction()).performTextInput("+251911000003")
        waitFor { compose2.currentState.currentDestination.orNull() }
        compose.onNode(hasSetTextAction()).performImeAction()
        waitFor { compose2.currentState.destination.takeIf { it.size == 2 } }
        compose.waitUntil(10_000) { shown("+251911000003") == 1 }

        // Next opens the chat page of the conversation with both.
        val pushed = CopyOnWriteArrayList<NavigationEvents.PushRequested>()
        val listening = CoroutineScope(Dispatchers.Default).launch(start = CoroutineStart.UNDISPATCHED) {
            koin.get<NavigationStore>().eventFlow.collect { if (it is NavigationEvents.PushRequested) pushed.add(it) }
        }
        compose.onNodeWithText("app.next").performClick()
        val opened = waitFor { pushed.firstOrNull()?.command as? NavDestination.RouteDestination<*> }
        listening.cancel()
        assertEquals(SmsChatPageRoute.route, opened.route)
        val thread = SmsChatFixture.database.threadRepository().findThread((opened.param as SmsChatPageRouteParam).threadId!!)!!
        assertEquals(setOf("+251911000002", "+251911000003"), thread.recipientAddresses.toSet())
        waitFor { compose2.currentState.takeIf { !it.composing && it.destination.isEmpty() } }
    }
}
