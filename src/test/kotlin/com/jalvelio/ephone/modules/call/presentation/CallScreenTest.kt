package com.jalvelio.ephone.modules.call.presentation

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import activityevents.EventTrackingActivity
import app.call.state.AudioRoute
import app.call.state.CallAudioState
import app.call.state.CallProfile
import app.call.state.CallStatus
import app.call.state.SingleCall
import app.common.StableList
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStoreEffect
import app.ephone.testing.SettledMainLooper
import app.sms.SmsChatFixture
import app.storage.queue.EventRemoteSource
import call.presentation.components.CallView
import callmodule.callModule
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.jalvelio.ephone.modules.call.application.callStore.CallStore2
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreState
import ej.PrileZoRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import redux.Middleware

// The call screen of a placed call: once the in-call store holds the dialing call, CallActivity's content (the call
// view Koin gives it) shows the dialed number, and its end button asks the in-call store to end that call.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallScreenTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theCallScreenShowsThePlacedNumberAndItsEndButtonEndsTheCall() {
        // The call store's effects reach the app store (AppStoreContext), whose middleware logs to Facebook app events.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)
        startKoin {
            androidContext(context)
            modules(callModule, module {
                // The call store looks for the call screen among the app's activities on each event.
                single { ActivityManagerStore(context, listOf(EventTrackingActivity::class.java)) }
                // Picking a SIM and saving a recording are not reached here.
                single {
                    val sims = SmsChatFixture.unused<PrileZoRepository>()
                    SimSubscriptionSelectionStore(SimSubscriptionSelectionStoreEffect(sims), sims, sims)
                }
                single { SmsChatFixture.unused<EventRemoteSource>() }
                single { AppEventsLogger.newLogger(context) }
            })
        }
        val store = CallStore2.instance
        // What the in-call service hands the store for an outgoing call that is dialing.
        val call = SingleCall(
            id = "call-1",
            statusHistory = StableList(listOf(CallStatus.DialingStatus)),
            profile = CallProfile(phoneNumber = "0911234567", contact = null),
            cannedTextResponses = emptyList(),
            withSimSubscription = Empty,
        )
        store.dispatch(
            CallStoreEvents.NewCallAdded(StableList(listOf(call)), true, CallAudioState(AudioRoute.EARPIECE, listOf(AudioRoute.EARPIECE), false, null))
        )
        runBlocking { withTimeout(10_000) { store.getStateFlow().first { it is CallStoreState.InCall } } }
        // The requests the screen sends to the store.
        val requests = mutableListOf<CallStoreEvents.Requests>()
        val seen = object : Middleware<CallStoreState, CallStoreEvents> {
            override suspend fun onEvent(dispatch: (CallStoreEvents) -> Unit, event: CallStoreEvents, oldState: CallStoreState, newState: CallStoreState) {
                if (event is CallStoreEvents.Requests) synchronized(requests) { requests.add(event) }
            }
        }
        store.addMiddleware(seen)

        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val view = GlobalContext.get().get<CallView>()
        screen.get().setContent { KoinContext { view.render() } }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("0911234567").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithContentDescription("Localized description").performClick()
        compose.waitUntil(10_000) { synchronized(requests) { requests.isNotEmpty() } }
        val end = synchronized(requests) { requests.single() }
        assertEquals("call-1", (end as CallStoreEvents.Requests.CallEndRequested).callId)

        // Leaving: the screen goes, and the store is back to no call before Koin stops.
        screen.pause().stop().destroy()
        store.removeMiddleware(seen)
        store.dispatch(CallStoreEvents.Close)
        runBlocking { withTimeout(10_000) { store.getStateFlow().first { it == CallStoreState.Idle } } }
    }
}
