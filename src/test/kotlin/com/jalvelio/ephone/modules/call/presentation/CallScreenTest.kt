package com.jalvelio.ephone.modules.call.presentation

import android.app.Application
import android.telecom.Call
import android.telecom.CallAudioState
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.geometry.Offset
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.testing.NoTranslations
import app.call.state.CallStatus
import app.ephone.testing.SettledMainLooper
import app.sms.SmsChatFixture
import app.storage.queue.EventRemoteSource
import call.presentation.components.CallView
import callmodule.callModule
import com.jalvelio.ephone.modules.call.application.callStore.CallStore2
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreState
import com.jalvelio.ephone.modules.call.application.callStore.InCallSystem
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

// The call screen (CallActivity's content: the call view Koin gives it) over the system's calls: its buttons reach the
// call through the call store and the phone's in-call service (InCallSystem plays telecom's side). A tall screen holds
// the whole control panel and both rows of two calls.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h1000dp")
class CallScreenTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application = RuntimeEnvironment.getApplication()
    private var screen: ActivityController<ComponentActivity>? = null
    private var system: InCallSystem? = null

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        system?.end()
        SmsChatFixture.stop()
    }

    private fun withScreen(vararg calls: Pair<String, Int>): InCallSystem {
        val started = InCallSystem(context, *calls)
        system = started
        // The call view and its stores (the call's duration is formatted through the localization store); saving a
        // recording is not reached here.
        loadKoinModules(listOf(callModule, module {
            single { SmsChatFixture.unused<EventRemoteSource>() }
            single { LocalizationStore(LocalizationEffect(NoTranslations)) }
        }))
        screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val view = GlobalContext.get().get<CallView>()
        screen!!.get().setContent { KoinContext { view.render() } }
        return started
    }

    private fun status() = (CallStore2.instance.currentState as? CallStoreState.InCall)?.primaryCall?.status

    @Test
    fun theScreenEndsAPlacedCall() {
        val system = withScreen("dialing-1" to Call.STATE_DIALING)
        compose.waitUntil(10_000) { compose.onAllNodesWithText(system.number()).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithContentDescription("Localized description").performClick()
        system.await("disconnectCall dialing-1")
    }

    @Test
    fun anIncomingCallIsAnsweredOnTheScreenThenMutedUnmutedPutOnTheSpeakerAndHeld() {
        val system = withScreen("ringing-1" to Call.STATE_RINGING)
        compose.waitUntil(10_000) { compose.onAllNodesWithText(system.number()).fetchSemanticsNodes().isNotEmpty() }
        // The answer button comes first, the reject button second; each acts when dragged out to its ring, not on a tap.
        compose.onAllNodesWithContentDescription("Localized description").onFirst()
            .performTouchInput { swipe(center, center + Offset(0f, -400f), 300) }
        system.await("answerCall ringing-1")

        // Telecom answers it: the screen shows the ongoing call's controls.
        system.update("ringing-1", Call.STATE_ACTIVE)
        SmsChatFixture.waitFor { status() as? CallStatus.ActiveStatus }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("app.mute").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("app.mute").performClick()
        system.await("mute true")
        // Telecom reports the muted audio: the button shows it, and its second tap unmutes.
        system.audio(CallAudioState(true, CallAudioState.ROUTE_EARPIECE, CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_SPEAKER))
        SmsChatFixture.waitFor { (CallStore2.instance.currentState as? CallStoreState.InCall)?.callAudioState?.takeIf { it.isMuted } }
        compose.waitForIdle()
        compose.onNodeWithText("app.mute").performClick()
        system.await("mute false")
        compose.onNodeWithText("app.speaker").performClick()
        system.await("setAudioRoute ${CallAudioState.ROUTE_SPEAKER}")
        compose.onNodeWithText("app.hold").performClick()
        system.await("holdCall ringing-1")
    }

    // Two calls, one held behind the active one: the held call's row has merge and swap (icons without labels), and
    // a swap holds the active call (telecom then brings the held one back).
    @Test
    fun theHeldCallsSwapButtonHoldsTheActiveCall() {
        val system = withScreen("held-1" to Call.STATE_HOLDING, "active-2" to Call.STATE_ACTIVE)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("On hold").fetchSemanticsNodes().isNotEmpty() }
        val unlabelled = SemanticsMatcher("no label") {
            SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
        }
        compose.onAllNodes(hasClickAction() and unlabelled).onLast().performClick()
        system.await("holdCall active-2")
        assertTrue("${system.asked}", synchronized(system.asked) { "holdCall held-1" !in system.asked })
    }
}
