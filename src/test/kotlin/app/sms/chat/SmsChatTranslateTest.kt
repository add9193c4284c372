package app.sms.chat

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.data.state.LoadEvent
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.testing.SettledMainLooper
import app.ephone.testing.testAppModule
import app.sms.SmsChatFixture
import app.sms.SmsChatFixture.waitFor
import app.sms.flow2.SmsMessageStore
import app.translation.di.TranslationModules
import backend.EPhoneBackend
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.runBlocking
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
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

// The conversation page's translate action as the user takes it: a long press selects a message, the selection bar's
// translate button lists the languages that the translation service offers (translation/supportedLanguages), and the
// chosen one translates the message's text (translation/translate, the backend stand-in, through the app's Retrofit and
// TranslationModules' repository); the page then shows the message translated.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsChatTranslateTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    // Effects and recomposer on the main looper, as in the app (see SmsRoutesTest).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(MainLooperTestDispatcher())

    private lateinit var backend: EPhoneBackend

    @Before
    fun setUp() {
        backend = EPhoneBackend.start()
        // The translation repository of TranslationModules (as KoinConfigurer loads it) over the app's Retrofit, in
        // place of the fixture's unused one.
        SmsChatFixture.start(*SmsChatFixture.pageModules(), testAppModule(), TranslationModules.translationModule)
    }

    @After
    fun tearDown() {
        SmsChatFixture.stop()
        backend.close()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aSelectedMessageIsShownTranslatedIntoTheChosenLanguage() {
        val chat = SmsChatFixture.listedConversation()

        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { SmsChatPage.Stateful(threadId = "device-1_7", initialFocus = null) } }
        compose.waitUntil(10_000) { shown("Are you coming?") }

        // A long press selects the message; the selection bar replaces the thread's bar.
        compose.onAllNodesWithText("Are you coming?")[0].performTouchInput { longClick() }
        compose.waitUntil(10_000) { chat.currentState.selectedMessagePlatformIds.isNotEmpty() && shown("app.sms.selected") }
        // The bar's buttons in the count's row, from the left: select all, forward, copy, translate, delete.
        val count = compose.onNodeWithText("app.sms.selected").fetchSemanticsNode().boundsInRoot
        val buttons = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("app.sms.selected")))
        val bar = buttons.fetchSemanticsNodes().withIndex()
            .filter { it.value.boundsInRoot.center.y in count.top..count.bottom }
            .sortedBy { it.value.boundsInRoot.left }
        buttons[bar[bar.size - 2].index].performClick()

        // The service's languages; choosing one translates the selection, and the page shows the translation.
        compose.waitUntil(10_000) { shown("Amharic") }
        compose.onNodeWithText("Amharic").performClick()
        compose.waitUntil(10_000) { shown("እየመጣህ ነው?") && !shown("Are you coming?") }
        assertEquals(listOf("እየመጣህ ነው?"), chat.currentState.processedTranslations.values.toList())
        // Done: the selection is cleared.
        compose.waitUntil(10_000) { chat.currentState.selectedMessagePlatformIds.isEmpty() }

        // Leaving: the page goes, and the chat stops observing the thread before Koin stops.
        page.pause().stop().destroy()
        chat.dispatch(SmsMessageEvents.UnloadThread())
        waitFor { chat.currentState.takeIf { it.threadId !is Loaded } }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
