package app.sms.chat

import android.app.Application
import android.app.role.RoleManager
import android.content.ClipboardManager
import android.os.Looper
import android.provider.Telephony
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.contact.db.ContactDBModel
import app.contact.db.ContactPhoneDBModel
import app.data.PhoneNormalizer
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import app.ephone.navigation.routes.ContactDetailRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.testing.NoTranslations
import app.ephone.testing.SettledMainLooper
import app.sms.SmsChatFixture
import app.sms.SmsChatFixture.app
import app.sms.SmsChatFixture.waitFor
import app.sms.flow2.SmsMessageStore
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import navigation.NavDestination
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import routes.ContactRoutes
import app.ephone.testing.MainLooperTestDispatcher

// The conversation page's actions: a part of a message that can be acted on (here a phone number) opens its action
// menu, whose Copy puts it on the clipboard; the thread's title opens the contact's detail page; the thread's menu
// blocks it; a selected message is copied and deleted from the selection bar.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsChatActionsTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    // Effects and recomposer on the main looper, as in the app (see SmsRoutesTest).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(MainLooperTestDispatcher())

    private val watching = CoroutineScope(Dispatchers.Unconfined)

    // The copy names its clip with the app's name, looked up in the localization store (no translations loaded).
    @Before
    fun setUp() = SmsChatFixture.start(*SmsChatFixture.pageModules(), module {
        single { LocalizationStore(LocalizationEffect(NoTranslations)) }
    })

    @After
    fun tearDown() {
        watching.cancel()
        SmsChatFixture.stop()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun openPage(body: String, shownText: String, test: () -> Unit) {
        val chat = SmsChatFixture.listedConversation(body)
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { SmsChatPage.Stateful(threadId = "device-1_7", initialFocus = null) } }
        compose.waitUntil(10_000) { shown(shownText) }
        test()
        page.pause().stop().destroy()
        chat.dispatch(SmsMessageEvents.UnloadThread())
        waitFor { chat.currentState.takeIf { it.threadId !is Loaded } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNumberInAMessageIsCopiedFromItsActionMenu() = openPage("Call me on 0911223344 tonight", "0911223344") {
        compose.onAllNodesWithText("0911223344").onFirst().performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Copy") or hasText("app.copy")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("Copy") or hasText("app.copy")).onFirst().performClick()

        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        val copied = waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.toString() }
        assertEquals("0911223344", copied)
    }

    @Test
    fun theThreadTitleOpensTheContactsDetail() {
        // The sender is a stored contact, so the thread's title is the contact's name.
        runBlocking {
            SmsChatFixture.database.contactDao().applyChanges(arrayListOf(ContactDBModel(
                id = "contact-1", platformId = 1L, name = "Abebe Kebede", photoURI = null, isStarred = false, isDeleted = false,
                deviceId = "device-1", lookup = "contact-1", lookupUri = null, createdAt = 0, updatedAt = 0,
            )), arrayListOf(), arrayListOf(), false)
        }
        SmsChatFixture.database.contactPhoneDao().insertAll(listOf(ContactPhoneDBModel(
            id = "contact-1-p", platformId = null, isDeleted = false, updatedAt = 0, contactId = "contact-1",
            number = "+251911000001", sanitizedNumber = PhoneNormalizer.normalizeNumber("+251911000001"), type = "Mobile",
            isPrimary = true, isSuperPrimary = false, deviceId = "device-1", createdAt = 0,
        )))
        val requests = CopyOnWriteArrayList<NavigationEvents>()
        watching.launch { GlobalContext.get().get<NavigationStore>().eventFlow.collect { requests += it } }

        openPage("Are you coming?", "Abebe Kebede") {
            compose.onAllNodesWithText("Abebe Kebede").onFirst().performClick()
            compose.waitUntil(10_000) { requests.any { it is NavigationEvents.PushRequested } }
            val opened = requests.filterIsInstance<NavigationEvents.PushRequested>().single().command as NavDestination.RouteDestination<*>
            assertEquals(ContactRoutes.contactDetailRoute, opened.route)
            assertEquals(ContactDetailRouteParam(contactId = "contact-1"), opened.param)
        }
    }

    // The top bar's menu: Block marks the conversation blocked (BlockToggleAction).
    @Test
    fun theThreadsMenuBlocksTheConversation() = openPage("Are you coming?", "Are you coming?") {
        compose.onNodeWithContentDescription("More").performClick()
        compose.waitUntil(10_000) { shown("app.sms.block") }
        compose.onNodeWithText("app.sms.block").performClick()
        assertEquals(true, waitFor { SmsChatFixture.database.threadRepository().findThread("device-1_7")?.isBlocked?.takeIf { it } })
    }

    // A long press selects the message; the bar's buttons after its select-all: forward, copy, translate, delete. Copy
    // puts the text on the clipboard; delete (as the default SMS app) asks, and once confirmed the message leaves the
    // chat and the device's SMS provider.
    @Test
    fun aSelectedMessageIsCopiedThenDeletedFromTheSelectionBar() {
        val wasDefaultSms = DefaultSmsStatusStore.currentState.isDefaultSms
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_SMS)
        DefaultSmsStatusStore.dispatch(DefaultSmsStatusStoreEvent.CheckIsDefaultSmsResult(true))
        waitFor { DefaultSmsStatusStore.currentState.isDefaultSms.takeIf { it } }
        openPage("Are you coming?", "Are you coming?") {
            val chat = GlobalContext.get().get<SmsMessageStore>()
            val bar = { compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("app.sms.selected", substring = true))) }
            val select = {
                compose.onAllNodesWithText("Are you coming?").onFirst().performTouchInput { longClick() }
                compose.waitUntil(10_000) { chat.currentState.selectedMessagePlatformIds.isNotEmpty() && shown("app.sms.selected") }
            }
            select()
            bar()[2].performClick()
            val clipboard = app.getSystemService(ClipboardManager::class.java)!!
            assertEquals("Are you coming?", waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.toString() })
            compose.waitUntil(10_000) { chat.currentState.selectedMessagePlatformIds.isEmpty() }

            select()
            bar()[4].performClick()
            compose.waitUntil(10_000) { shown("app.sms.delete_messages") }
            compose.onNodeWithText("app.sms.delete_messages").performClick()
            waitFor { chat.currentState.takeIf { it.messages.isEmpty() } }
            assertEquals(0, app.contentResolver.query(Telephony.Sms.CONTENT_URI, arrayOf("_id"), null, null, null)!!.use { it.count })
        }
        DefaultSmsStatusStore.dispatch(DefaultSmsStatusStoreEvent.CheckIsDefaultSmsResult(wasDefaultSms))
        waitFor { (DefaultSmsStatusStore.currentState.isDefaultSms == wasDefaultSms).takeIf { it } }
    }
}
