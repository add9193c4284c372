package app.sms.chat

import android.app.Activity
import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.data.state.LoadEvent
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.testing.SettledMainLooper
import app.sms.SmsChatFixture
import app.sms.SmsChatFixture.app
import app.sms.SmsChatFixture.waitFor
import app.sms.flow2.SmsMessageStore
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageCommand
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.runBlocking
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import app.ephone.testing.MainLooperTestDispatcher

// The conversation page (/sms) as the user sees it: opened on a thread it shows the thread's messages; a reply typed
// in its composer and sent with its send button goes to the thread's recipient over the phone's SIM (Robolectric's
// SmsManager records it) and the composer is cleared in the chat store; in a conversation of two it goes to each.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsChatPageTest {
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

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    // The chat page opened on the seeded thread, once its received message shows.
    private fun openPage(): ActivityController<ComponentActivity> {
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { SmsChatPage.Stateful(threadId = "device-1_7", initialFocus = null) } }
        compose.waitUntil(10_000) { shown("Are you coming?") }
        return page
    }

    // The composer's buttons: attachments is the one before the composer, send the one after it.
    private fun composerButton(send: Boolean): SemanticsNodeInteraction {
        val buttons = compose.onAllNodes(hasClickAction() and hasAnySibling(hasSetTextAction()))
        val bounds = buttons.fetchSemanticsNodes().map { it.boundsInRoot.left }
        return buttons[bounds.indexOf(if (send) bounds.max() else bounds.min())]
    }

    // Leaving: the page goes, and the chat stops observing the thread before Koin stops.
    private fun leave(page: ActivityController<ComponentActivity>, chat: SmsMessageStore) {
        page.pause().stop().destroy()
        chat.dispatch(SmsMessageEvents.UnloadThread())
        waitFor { chat.currentState.takeIf { it.threadId !is Loaded } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theOpenedConversationShowsItsMessagesAndSendsATypedReply() {
        val chat = SmsChatFixture.listedConversation()
        val page = openPage()

        // With nothing typed, send sends nothing.
        composerButton(send = true).performClick()
        compose.waitForIdle()
        assertNull(SmsChatFixture.radio().lastSentMultipartTextMessageParams)
        assertNull(SmsChatFixture.radio().lastSentTextMessageParams)

        // Type a reply and tap send.
        compose.onNode(hasSetTextAction()).performTextInput("On my way")
        compose.waitUntil(10_000) { chat.currentState.composedText == "On my way" }
        composerButton(send = true).performClick()

        val sent = waitFor { SmsChatFixture.radio().lastSentMultipartTextMessageParams }
        assertEquals("+251911000001", sent.destinationAddress)
        assertEquals("On my way", sent.parts.joinToString(""))
        compose.waitUntil(10_000) { chat.currentState.composedText.isEmpty() }

        // The radio reports it sent; the send's follow-up saves it as complete before the test ends.
        app.sendOrderedBroadcast(shadowOf(sent.sentIntents.single()).savedIntent, null, null, null, Activity.RESULT_OK, null, null)
        waitFor { SmsChatFixture.completeSentRow("On my way") }
        leave(page, chat)
    }

    // A conversation of two: the reply goes to the radio once per recipient (SmsHandler.send), and once the radio has
    // reported both sends, each recipient's sent row is complete. Robolectric's radio keeps only the last send (the
    // second recipient's); the first one's report is the same intent with its address, as the radio would send it.
    @Test
    fun aReplyInAConversationOfTwoIsSentToEachRecipient() {
        val recipients = listOf("+251911000001", "+251911000004")
        val chat = SmsChatFixture.listedConversation(recipients = recipients)
        val page = openPage()

        compose.onNode(hasSetTextAction()).performTextInput("See you both")
        compose.waitUntil(10_000) { chat.currentState.composedText == "See you both" }
        composerButton(send = true).performClick()

        val sent = waitFor { SmsChatFixture.radio().lastSentMultipartTextMessageParams?.takeIf { it.destinationAddress == recipients[1] } }
        assertEquals("See you both", sent.parts.joinToString(""))
        val report = shadowOf(sent.sentIntents.single()).savedIntent
        for (to in recipients) {
            app.sendOrderedBroadcast(Intent(report).putExtra("address", to), null, null, null, Activity.RESULT_OK, null, null)
            shadowOf(Looper.getMainLooper()).idle() // one report at a time, as the radio sends them
        }
        for (to in recipients) waitFor { SmsChatFixture.completeSentRow("See you both", to) }
        leave(page, chat)
    }

    // Share my location: the attachment menu's location entry opens the location panel, whose button sends the phone's
    // last known location to the thread's recipient as a map link (ShareLocationEffect, not composing a new message).
    @Test
    fun theLocationPanelSendsTheLastKnownLocationAsAMapLink() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 9.03; longitude = 38.74 })
        val chat = SmsChatFixture.listedConversation()
        val page = openPage()

        // The attachment button; then the menu's location entry, then the panel's button.
        composerButton(send = false).performClick()
        compose.waitUntil(10_000) { chat.currentState.attachmentState.orNull() == SmsMessageCommand.AttachmentMenuShown }
        compose.waitForIdle()
        compose.onNodeWithText("app.sms.attachment.location", useUnmergedTree = true).performClick()
        compose.waitUntil(10_000) { chat.currentState.attachmentState.orNull() == SmsMessageCommand.ShareLocationAttachment }
        compose.waitForIdle()
        compose.onNodeWithText("app.sms.attachment.location", useUnmergedTree = true).performClick()

        val sent = waitFor { SmsChatFixture.radio().lastSentMultipartTextMessageParams }
        assertEquals("+251911000001", sent.destinationAddress)
        assertEquals("https://www.google.com/maps/search/?api=1&query=9.03,38.74", sent.parts.joinToString(""))
        app.sendOrderedBroadcast(shadowOf(sent.sentIntents.single()).savedIntent, null, null, null, Activity.RESULT_OK, null, null)
        waitFor { SmsChatFixture.completeSentRow(sent.parts.joinToString("")) }
        leave(page, chat)
    }
}
