package com.jalvelio.ephone.modules.call.application.callStore

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.InCallService
import android.telecom.ParcelableCall
import android.telecom.PhoneAccountHandle
import activityevents.EventTrackingActivity
import app.call.state.AudioRoute
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStoreEffect
import app.sms.SmsChatFixture
import com.android.internal.telecom.IInCallAdapter
import com.android.internal.telecom.IInCallService
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.jalvelio.ephone.modules.call.infrastructure.systemServices.MyInCallService
import ej.PrileZoRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// In a call, the controls go from the call store to the phone's in-call service: while the system has the app's
// InCallService bound, its effect is on the call store, mutes the call's audio, routes it to the speaker, answers,
// holds and swaps the system's calls.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallStoreMuteTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // The call store's effects of the last events (the ringtone's reads the app's context from Koin) end first.
        Thread.sleep(500)
        stopKoin()
    }

    @Test
    fun muteAndSpeakerRequestsReachTheCallThroughTheInCallService() = runBlocking<Unit> {
        // The call store's effects reach the app store (AppStoreContext), whose middleware logs to Facebook app events.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)
        startKoin {
            androidContext(context)
            modules(module {
                // The call store looks for the call screen among the app's activities on each event.
                single { ActivityManagerStore(context, listOf(EventTrackingActivity::class.java)) }
                single { AppEventsLogger.newLogger(context) }
                // Picking a SIM for an outgoing call is not reached here.
                single {
                    val sims = SmsChatFixture.unused<PrileZoRepository>()
                    SimSubscriptionSelectionStore(SimSubscriptionSelectionStoreEffect(sims), sims, sims)
                }
            })
        }
        // The system binds the app's InCallService for a call (the app is the default dialer).
        val service = Robolectric.buildService(MyInCallService::class.java, Intent(InCallService.SERVICE_INTERFACE))
            .create().bind()

        CallStore2.instance.dispatch(CallStoreEvents.Requests.MuteToggleRequested(true))

        withTimeout(10_000) { while (!service.get().callAudioState.isMuted) delay(10) }
        assertTrue(service.get().callAudioState.isMuted)

        CallStore2.instance.dispatch(CallStoreEvents.Requests.CallAudioRouteChangeRequested(AudioRoute.SPEAKER))
        withTimeout(10_000) { while (service.get().callAudioState.route != CallAudioState.ROUTE_SPEAKER) delay(10) }
        assertEquals(CallAudioState.ROUTE_SPEAKER, service.get().callAudioState.route)
        // The system lets go of the service: its effect leaves the call store.
        service.unbind().destroy()
    }

    /**
     * The system's side as telecom plays it: the bound service gets an in-call adapter (recording what telecom is asked
     * to do, "method callId") and is handed the given calls (telecom id to state); the call store holds them.
     */
    private fun boundServiceWithCalls(vararg calls: Pair<String, Int>): Pair<MyInCallService, MutableList<String>> {
        // The call list is built with the contacts and SIM stores, the app store's middleware logs to Facebook.
        SmsChatFixture.start(module {
            single { ActivityManagerStore(context, listOf(EventTrackingActivity::class.java)) }
            single {
                val sims = SmsChatFixture.unused<PrileZoRepository>()
                SimSubscriptionSelectionStore(SimSubscriptionSelectionStoreEffect(sims), sims, sims)
            }
        })
        val service = Robolectric.buildService(MyInCallService::class.java).create().get()
        val binder = service.onBind(Intent(InCallService.SERVICE_INTERFACE))
        val asked = mutableListOf<String>()
        val adapter = Proxy.newProxyInstance(IInCallAdapter::class.java.classLoader, arrayOf(IInCallAdapter::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> "adapter"
                else -> { synchronized(asked) { asked += "${method.name} ${args?.firstOrNull()}" }; null }
            }
        } as IInCallAdapter
        IInCallService.Stub.asInterface(binder).setInCallAdapter(adapter)
        shadowOf(Looper.getMainLooper()).idle()
        calls.forEachIndexed { i, (id, state) ->
            shadowOf(service).addCall(
                ParcelableCall.ParcelableCallBuilder().setId(id).setState(state)
                    .setHandle(Uri.fromParts("tel", "091123456$i", null))
                    .setAccountHandle(PhoneAccountHandle(ComponentName(context, MyInCallService::class.java), "1"))
                    .setChildCallIds(emptyList()).setConferenceableCallIds(emptyList()).setCannedSmsResponses(emptyList())
                    .createParcelableCall()
            )
        }
        shadowOf(Looper.getMainLooper()).idle()
        return service to asked
    }

    private fun MyInCallService.endCalls() {
        onUnbind(Intent(InCallService.SERVICE_INTERFACE))
        CallStore2.instance.dispatch(CallStoreEvents.Close)
        SmsChatFixture.waitFor { CallStore2.instance.currentState.takeIf { it == CallStoreState.Idle } }
    }

    // An incoming call: the system hands the bound service a ringing call, the call store holds it, and the store's
    // answer and hold requests reach that call's adapter.
    @Test
    fun anIncomingCallIsAnsweredThenHeldThroughTheInCallService() {
        val (service, asked) = boundServiceWithCalls("telecom-1" to Call.STATE_RINGING)
        val ringing = SmsChatFixture.waitFor { (CallStore2.instance.currentState as? CallStoreState.InCall)?.primaryCall }

        CallStore2.instance.dispatch(CallStoreEvents.Requests.CallAcceptRequested)
        SmsChatFixture.waitFor { synchronized(asked) { asked.takeIf { "answerCall telecom-1" in it } } }
        CallStore2.instance.dispatch(CallStoreEvents.Requests.HoldToggleRequested(ringing.id, true))
        SmsChatFixture.waitFor { synchronized(asked) { asked.takeIf { "holdCall telecom-1" in it } } }

        service.endCalls()
    }

    // Two calls, one active and one held: a swap holds the active one (telecom then brings the held one back).
    @Test
    fun aSwapHoldsTheActiveCallWhenAnotherIsHeld() {
        val (service, asked) = boundServiceWithCalls("telecom-1" to Call.STATE_HOLDING, "telecom-2" to Call.STATE_ACTIVE)
        SmsChatFixture.waitFor { (CallStore2.instance.currentState as? CallStoreState.InCall)?.primaryCall }

        CallStore2.instance.dispatch(CallStoreEvents.Requests.CallSwapRequested)
        SmsChatFixture.waitFor { synchronized(asked) { asked.takeIf { "holdCall telecom-2" in it } } }
        assertTrue("$asked", synchronized(asked) { "holdCall telecom-1" !in asked })

        service.endCalls()
    }
}
