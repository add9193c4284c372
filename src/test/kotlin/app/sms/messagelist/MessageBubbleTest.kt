package app.sms.messagelist

import android.app.Application
import android.content.ClipboardManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import app.data.state.LoadEvent
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.testing.NoTranslations
import app.ephone.testing.SettledMainLooper
import app.sms.SmsChatFixture
import app.sms.SmsChatFixture.app
import app.sms.SmsChatFixture.waitFor
import app.sms.adapters.SmsSettingServiceImpl
import app.sms.flow2.SmsMessageStore
import app.sms.ports.LockSmsRepository
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import navigation.ComposableRoute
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import redux.FunctionMiddleware
import routes.HomePageRoute
import smsthreads.SmsThreadList
import app.ephone.testing.MainLooperTestDispatcher

// The conversation opened from the thread list (/sms) draws its messages as the first commit's bubbles: the body's
// text in the bubble, and a link in it tappable, whose popup copies it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageBubbleTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    // Effects and recomposer on the main looper, as in the app (see SmsRoutesTest).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(MainLooperTestDispatcher())

    private val lockLooks = AtomicInteger()

    // The home page's SMS tab stands at the start route; the lock setting's looks are counted (see leave); the copy
    // names its clip with the app's name from the localization store.
    @Before
    fun setUp() = SmsChatFixture.start(
        *SmsChatFixture.pageModules(),
        module { single<ComposableRoute>(named(HomePageRoute.route.name)) { ComposableRoute.of { SmsThreadList(get()) } } },
        module {
            single<LockSmsRepository> {
                val setting = SmsSettingServiceImpl()
                object : LockSmsRepository by setting {
                    override suspend fun getLockSmsSetting() =
                        try { lockLooks.incrementAndGet(); setting.getLockSmsSetting() } finally { lockLooks.decrementAndGet() }
                }
            }
            single { LocalizationStore(LocalizationEffect(NoTranslations)) }
        },
    )

    @After
    fun tearDown() {
        SmsChatFixture.stop()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aLinkInTheBubbleIsTappedAndCopied() {
        val body = "https://ephone.com/pay"
        runBlocking { SmsChatFixture.seedConversation(body) }
        val koin = GlobalContext.get()
        SmsChatFixture.oneSim(koin.get())
        waitFor { koin.get<SimSubscriptionSwitcherStore>().subscriptions.takeIf { it.isNotEmpty() } }
        koin.get<SmsStore>().dispatch(SmsEvents.ThreadEvents.DataLoadEvents(LoadEvent.ObserveRequested()))
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { NavHostComponent() } }
        compose.waitUntil(10_000) { shown("+251911000001") }
        compose.onAllNodesWithText("+251911000001").onFirst().performClick()
        val chat = koin.get<SmsMessageStore>()
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }

        // The bubble's text is the whole body (the parts listed under it are buttons of their own).
        compose.waitUntil(10_000) { chat.currentState.threadId == Loaded("device-1_7") && shown(body) }
        val bubble = compose.onNode(hasText(body) and !hasClickAction(), useUnmergedTree = true)
        bubble.assertExists()

        // A tap on the link (the whole body) opens its popup; Copy there puts the link on the clipboard.
        bubble.performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Copy") or hasText("app.copy")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("Copy") or hasText("app.copy")).onFirst().performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        assertEquals("https://ephone.com/pay", waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.toString() })

        page.pause().stop().destroy()
        leave(chat)
    }

    // The chat stops observing the thread; then the thread list's store is left still for half a second with no look at
    // the lock setting under way (each change of the threads looks at it on IO, through Koin), before Koin stops.
    private fun leave(chat: SmsMessageStore) {
        chat.dispatch(SmsMessageEvents.UnloadThread())
        waitFor { chat.currentState.takeIf { it.threadId !is Loaded } }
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
}
