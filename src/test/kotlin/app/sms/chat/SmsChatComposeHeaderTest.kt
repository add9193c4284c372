package app.sms.chat

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasImeAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.input.ImeAction
import app.ephone.testing.SettledMainLooper
import app.sms.SmsChatFixture
import app.sms.SmsChatFixture.waitFor
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import drataVik.ComposeStoreEventProcessor
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import optional.Loaded
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.ephone.testing.MainLooperTestDispatcher

// The conversation page opened without a thread composes a new message under its recipients header
// (app.dialer.SmsMessageComposeHeader): a number typed there and confirmed from the keyboard becomes the one recipient,
// and the conversation already held with that number opens below it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsChatComposeHeaderTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    // Effects and recomposer on the main looper, as in the app (see SmsRoutesTest).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(MainLooperTestDispatcher())

    @Before
    fun setUp() = SmsChatFixture.start(*SmsChatFixture.pageModules())

    @After
    fun tearDown() {
        SmsChatFixture.stop()
    }

    @Test
    fun aNumberConfirmedInTheHeaderOpensItsConversation() {
        val chat = SmsChatFixture.listedConversation()
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { SmsChatPage.Stateful(threadId = null, initialFocus = null) } }

        val recipients = hasImeAction(ImeAction.Next)
        compose.waitUntil(10_000) { compose.onAllNodes(recipients).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(recipients).performTextInput("+251911000001")
        val pelviVio = GlobalContext.get().get<ComposeStoreEventProcessor>()
        waitFor { pelviVio.currentState.currentDestination.orNull() }
        compose.onNode(recipients).performImeAction()

        compose.waitUntil(10_000) { compose.onAllNodesWithText("Are you coming?").fetchSemanticsNodes().isNotEmpty() }

        page.pause().stop().destroy()
        pelviVio.dispatch(ComposeStoreEvents.StopComposing)
        chat.dispatch(SmsMessageEvents.UnloadThread())
        waitFor { chat.currentState.takeIf { it.threadId !is Loaded } }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
