package smsthreads

import android.app.Application
import app.ephone.navigation.routes.EditSmsCategoryThreadListPageRouteParam
import app.ephone.navigation.state.NavigationStore
import app.sms.model.CategoryDbModel
import routes.EditSmsCategoryThreadListPageRoute
import android.app.role.RoleManager
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodePageStore
import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodeState
import app.ephone.features.services.lock.state.lockPage.LockPageEventsContainer
import app.ephone.features.services.lock.state.lockPage.LockPageState
import app.ephone.features.services.lock.state.lockPage.LockPageStore
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.testing.NoTranslations
import app.lock.ui2.SmsThreadSelectionMenu
import lock.passcode.CreatePasscodeActions
import lock.passcode.LockPageActions
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.data.state.LoadEvent
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.testing.MainLooperTestDispatcher
import app.ephone.testing.SettledMainLooper
import app.sms.SmsChatFixture
import app.sms.SmsChatFixture.waitFor
import app.sms.adapters.SmsSettingServiceImpl
import app.sms.flow2.SmsMessageStore
import app.sms.ports.LockSmsRepository
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import androidx.datastore.preferences.core.edit
import app.settings.storage.AppDataStores
import app.ephone.navigation.routes.SmsChatPageRouteParam
import navigation.ComposableRoute
import navigation.NavDestination
import navigation.of
import navigation2.NavHostComponent
import optional.Loaded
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
import redux.FunctionMiddleware
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import routes.HomePageRoute
import routes.SmsChatPageRoute

// The SMS routes joined to the nav host: the thread list (the home page's SMS tab, drawn here in the home route's place)
// opens the tapped conversation at /sms, whose chat shows the thread's messages; a message selected there and
// forwarded goes through Forward's conversation picker (/selectConversation) into the picked chat's composer. A
// conversation is locked and unlocked from the list's selection bar through the lock page (/lock). A category's thread
// editor (/sms/categories/editThreads) saves the conversations picked on it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsRoutesTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    // Effects and recomposer on the main looper, as in the app: on the default (unconfined) dispatcher they ran on the
    // stores' Dispatchers.Default workers beside the main thread's frames, and now and then the selection bar was never
    // drawn (see MainLooperDispatcher).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(MainLooperTestDispatcher())

    @Before
    fun setUp() = SmsChatFixture.start(
        *SmsChatFixture.pageModules(),
        // The home page is not in this test: its SMS tab's content (with the top bar's selection bar) stands at the
        // start route.
        module {
            single<ComposableRoute>(named(HomePageRoute.route.name)) {
                ComposableRoute.of { Column { SmsThreadSelectionMenu.Content(); SmsThreadList(get()) } }
            }
            single { LocalizationStore(LocalizationEffect(NoTranslations)) }
        },
        // The app's lock setting, its looks counted (see leave).
        module {
            single<LockSmsRepository> {
                val setting = SmsSettingServiceImpl()
                object : LockSmsRepository by setting {
                    override suspend fun getLockSmsSetting() =
                        try { lockLooks.incrementAndGet(); setting.getLockSmsSetting() } finally { lockLooks.decrementAndGet() }
                }
            }
        },
    )

    private val lockLooks = AtomicInteger()

    @After
    fun tearDown() {
        SmsChatFixture.stop()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun composerShown() = compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()

    // The app at its start route with the conversation listed.
    private fun showTheList() {
        runBlocking { SmsChatFixture.seedConversation() }
        val koin = GlobalContext.get()
        SmsChatFixture.oneSim(koin.get())
        waitFor { koin.get<SimSubscriptionSwitcherStore>().subscriptions.takeIf { it.isNotEmpty() } }
        val threads = koin.get<SmsStore>()
        threads.dispatch(SmsEvents.ThreadEvents.DataLoadEvents(LoadEvent.ObserveRequested()))
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { NavHostComponent() } }
        compose.waitUntil(10_000) { shown("+251911000001") }
        // The list has no composer; the chat has.
        assertEquals(false, composerShown())
    }

    // Waits for the chat to show the conversation.
    private fun chatShown(): SmsMessageStore {
        val chat = GlobalContext.get().get<SmsMessageStore>()
        compose.waitUntil(10_000) { composerShown() }
        compose.waitUntil(10_000) { chat.currentState.threadId == Loaded("device-1_7") && shown("Are you coming?") }
        return chat
    }

    // Taps the listed conversation's row.
    private fun openConversationFromTheList(): SmsMessageStore {
        showTheList()
        compose.onAllNodesWithText("+251911000001").onFirst().performClick()
        return chatShown()
    }

    private fun leave(chat: SmsMessageStore) {
        chat.dispatch(SmsMessageEvents.UnloadThread())
        waitFor { chat.currentState.takeIf { it.threadId !is Loaded } }
        // The thread list's store answers each change of the threads with a look at the lock setting (on IO, through
        // Koin): the test ends once the store has been still for half a second with no look under way, before Koin stops.
        val threads = GlobalContext.get().get<SmsStore>()
        val events = AtomicInteger()
        threads.addMiddleware(FunctionMiddleware { events.incrementAndGet() })
        var still = 0
        while (still < 25) {
            val seen = events.get()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            still = if (seen == events.get() && lockLooks.get() == 0) still + 1 else 0
        }
    }

    @Test
    fun aConversationTappedInTheListOpensItsChat() {
        val chat = openConversationFromTheList()
        assertEquals(listOf("Are you coming?"), chat.currentState.messages.map {
            (it.content as app.message.state.MessageContent.TextContent).text
        })
        leave(chat)
    }

    @Test
    fun aForwardedMessageLandsInThePickedConversationsComposer() {
        val chat = openConversationFromTheList()
        // Long press selects the message; the selection bar's first action after its select-all is Forward.
        compose.onAllNodesWithText("Are you coming?").onFirst().performTouchInput { longClick() }
        compose.waitUntil(10_000) { chat.currentState.selectedMessagePlatformIds.isNotEmpty() }
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("app.sms.selected", substring = true)))[1].performClick()

        // The picker lists the conversations (once the chat has slid away); the one picked opens its chat, which puts
        // the forwarded text into the composer.
        val typed = CopyOnWriteArrayList<String>()
        chat.addMiddleware(FunctionMiddleware { if (it is SmsMessageEvents.SmsComposerEvents.TextChanged) typed.add(it.text) })
        compose.waitUntil(10_000) { shown("app.sms.select_conversations") && !composerShown() }
        compose.onAllNodesWithText("+251911000001").onFirst().performClick()
        compose.waitUntil(10_000) { composerShown() }
        waitFor { typed.takeIf { "+251911000001: Are you coming?" in it } }
        leave(chat)
    }

    // A locked conversation, once its PIN is typed: the lock page pushes the return link that the list's row gave it.
    @Test
    fun theLinkBackFromTheLockPageOpensTheLockedConversation() {
        showTheList()
        val link = NavDestination.toUrl(NavDestination.RouteDestination(SmsChatPageRoute.route, SmsChatPageRouteParam("device-1_7")))
        lock.LockNavigator.navigateToPasscode("device-1", link, isLocked = true)
        leave(chatShown())
    }

    // The lock pages' frames and effects run on the main looper as its clock goes on (as LockRouteTest waits).
    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            compose.mainClock.advanceTimeBy(16)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        val koin = GlobalContext.get()
        assertEquals("${koin.get<NavigationStore>().currentState.currentCommand} ${koin.get<CreatePasscodePageStore>().currentState} ${koin.get<LockPageStore>().currentState}", true, check())
    }

    private fun type(pin: String, press: (String) -> Unit, typed: () -> Int?) {
        for ((i, key) in pin.withIndex()) {
            press(key.toString())
            if (i < pin.length - 1) idleUntil { typed() == i + 1 }
        }
    }

    // As the default SMS app, the bar's second button (after delete) locks the selection: the lock disclaimer first
    // (its switch turned off: the messages stay on the device), then, with no PIN yet, the lock page makes one and the
    // conversation is locked. The same button unlocks it once that PIN is typed on the lock page.
    @Test
    fun aConversationIsLockedFromTheSelectionBarAndUnlockedWithItsPin() {
        val wasDefaultSms = DefaultSmsStatusStore.currentState.isDefaultSms
        shadowOf(SmsChatFixture.app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_SMS)
        DefaultSmsStatusStore.dispatch(DefaultSmsStatusStoreEvent.CheckIsDefaultSmsResult(true))
        waitFor { DefaultSmsStatusStore.currentState.isDefaultSms.takeIf { it } }
        showTheList()
        val koin = GlobalContext.get()
        val threads = koin.get<SmsStore>()
        val saved = { SmsChatFixture.database.threadRepository().findThread("device-1_7")!! }
        val barButtons = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        val tapLock = {
            compose.onAllNodesWithText("+251911000001").onFirst().performTouchInput { longClick() }
            // The bar is drawn once the page has collected the store's selection mode.
            compose.waitUntil(10_000) { threads.currentState.isInSelectionMode && compose.onAllNodes(barButtons).fetchSemanticsNodes().size > 1 }
            compose.onAllNodes(barButtons)[1].performClick()
        }

        tapLock()
        compose.waitUntil(10_000) { shown("app.sms.lock.disclaimer.title") && compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 1 }
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("app.sms.lock.disclaimer.confirm").performClick()
        val create = koin.get<CreatePasscodePageStore>()
        val createKeys = koin.get<CreatePasscodeActions>()
        idleUntil { (create.currentState as? CreatePasscodeState.CreatePasscodePage)?.accountId == "device-1" }
        type("2580", createKeys::onKeyPressed) { (create.currentState as? CreatePasscodeState.CreatePasscodePage)?.passcode?.length }
        idleUntil { create.currentState is CreatePasscodeState.ConfirmPasscodePage }
        type("2580", createKeys::onKeyPressed) { (create.currentState as? CreatePasscodeState.ConfirmPasscodePage)?.confirmPasscode?.length }
        idleUntil { saved().isLocked }

        // The unlock's lock page is drawn (its presenter hands the page the device's id) before the PIN is typed.
        val page = koin.get<LockPageStore>()
        val lockKeys = koin.get<LockPageActions>()
        val drawn = AtomicInteger()
        page.addMiddleware(FunctionMiddleware { if (it is LockPageEventsContainer.LockPageEvents.DeviceIdChanged) drawn.incrementAndGet() })
        compose.waitUntil(10_000) { shown("+251911000001") }
        tapLock()
        idleUntil { drawn.get() > 0 }
        type("2580", lockKeys::onKeyPressed) { (page.currentState as? LockPageState.PasscodeEntry)?.passcode?.length }
        idleUntil { !saved().isLocked }

        leave(koin.get())
        DefaultSmsStatusStore.dispatch(DefaultSmsStatusStoreEvent.CheckIsDefaultSmsResult(wasDefaultSms))
        waitFor { (DefaultSmsStatusStore.currentState.isDefaultSms == wasDefaultSms).takeIf { it } }
        // The PIN is kept in the process's lock datastore: it goes again, so the device has none in the next tests.
        runBlocking { AppDataStores.getLockDatastore(SmsChatFixture.app).edit { it.clear() } }
    }

    // The editor as the category list's edit opens it (app.lock.ui2.ThreadListScreen, out of the build, pushes this route
    // for the selected category): the tapped conversation is marked, and Next saves it as the category's and closes.
    @Test
    fun aCategorysThreadEditorSavesThePickedConversation() {
        SmsChatFixture.database.smsStore().saveAll(listOf(CategoryDbModel("work", "Work", null, 0, listOf())))
        showTheList()
        // What the main content asks for at start (MainContent): the categories.
        val threads = GlobalContext.get().get<SmsStore>()
        threads.dispatch(SmsEvents.CategoryEvents.LoadCategoriesEvents.Requested)
        waitFor { threads.currentState.categoriesState.categories.takeIf { all -> all.any { it.id == "work" } } }

        NavigationStore.push(NavDestination.RouteDestination(EditSmsCategoryThreadListPageRoute.route, EditSmsCategoryThreadListPageRouteParam("work")))
        compose.waitUntil(10_000) { shown("app.sms.select_conversation_to_add") }
        compose.onAllNodesWithText("+251911000001").onFirst().performClick()
        compose.waitUntil(10_000) { threads.currentState.categoriesState.threadsListEditorState.orNull()?.selectedThreads == setOf("device-1_7") }
        compose.onNodeWithText("app.sms.next").performClick()
        waitFor { SmsChatFixture.database.smsStore().findById("work")?.takeIf { it.threadIds == listOf("device-1_7") } }
        compose.waitUntil(10_000) { !shown("app.sms.select_conversation_to_add") }
        leave(GlobalContext.get().get())
    }
}
