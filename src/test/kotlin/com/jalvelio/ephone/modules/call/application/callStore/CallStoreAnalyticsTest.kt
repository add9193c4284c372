package com.jalvelio.ephone.modules.call.application.callStore

import analytics.EventFlowSource
import analytics2.LogEventCommand
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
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
import ej.TelePackageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

// The call store's events for analytics (CallStoreEventFlowProvider, bound in unnamed.AppStoreModule): a placed call, the call screen's end
// button and the store's close each come out as one log event.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallStoreAnalyticsTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application = RuntimeEnvironment.getApplication()
    private val watching = CoroutineScope(Dispatchers.Default)

    @After
    fun tearDown() {
        watching.cancel()
        stopKoin()
    }

    @Test
    fun aPlacedCallItsEndButtonAndTheCloseAreLogged() {
        // The call store's effects reach the app store (AppStoreContext), whose middleware logs to Facebook app events.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)
        startKoin {
            androidContext(context)
            modules(callModule, unnamed.AppStoreModule.module, module {
                single { ActivityManagerStore(context, listOf(EventTrackingActivity::class.java)) }
                single {
                    val sims = SmsChatFixture.unused<TelePackageRepository>()
                    SimSubscriptionSelectionStore(SimSubscriptionSelectionStoreEffect(sims), sims, sims)
                }
                single { SmsChatFixture.unused<EventRemoteSource>() }
                single { AppEventsLogger.newLogger(context) }
            })
        }
        val store = CallStore2.instance
        val subscribers = (store.eventFlow as MutableSharedFlow<CallStoreEvents>).subscriptionCount
        val before = subscribers.value
        val logged = CopyOnWriteArrayList<String>()
        val source = GlobalContext.get().get<EventFlowSource>(
            named("com.jalvelio.ephone.modules.call.application.callStore.DefaultCallStoreEventProcessor")
        )
        watching.launch { source.getEventFlow().collect { logged += (it as LogEventCommand).eventInfo.name } }
        // Every one of its flows listens before the first event.
        runBlocking { withTimeout(10_000) { subscribers.first { it >= before + 31 } } }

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

        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val view = GlobalContext.get().get<CallView>()
        screen.get().setContent { KoinContext { view.render() } }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("0911234567").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Localized description").performClick()
        compose.waitUntil(10_000) { "CallEndRequested" in logged }

        screen.pause().stop().destroy()
        store.dispatch(CallStoreEvents.Close)
        runBlocking { withTimeout(10_000) { store.getStateFlow().first { it == CallStoreState.Idle } } }
        compose.waitUntil(10_000) { "Close" in logged }
        assertEquals(listOf("OutgoingCallAdded", "CallEndRequested", "Close"), logged.toList())
    }
}
