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
// InCallService bound, its effect is on the call store, mutes the call's audio, routes it to the speaker, and answers
// and holds the system's calls.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallStoreMuteTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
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

    // An incoming call: the system hands the bound service a ringing call (through the in-call adapter it sets), the
    // call store holds it, and the store's answer and hold requests reach that call's adapter.
    @Test
    fun anIncomingCallIsAnsweredThenHeldThroughTheInCallService() {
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
        // What the telecom service is asked to do with its calls.
        val asked = mutableListOf<String>()
        val adapter = Proxy.newProxyInstance(IInCallAdapter::class.java.classLoader, arrayOf(IInCallAdapter::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> "adapter"
                else -> { synchronized(asked) { asked += method.name }; null }
            }
        } as IInCallAdapter
        IInCallService.Stub.asInterface(binder).setInCallAdapter(adapter)
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(service).addCall(
            ParcelableCall.ParcelableCallBuilder().setId("telecom-1").setState(Call.STATE_RINGING)
                .setHandle(Uri.fromParts("tel", "0911234567", null))
                .setAccountHandle(PhoneAccountHandle(ComponentName(context, MyInCallService::class.java), "1"))
                .setChildCallIds(emptyList()).setConferenceableCallIds(emptyList()).setCannedSmsResponses(emptyList())
                .createParcelableCall()
        )
        shadowOf(Looper.getMainLooper()).idle()
        val ringing = SmsChatFixture.waitFor { (CallStore2.instance.currentState as? CallStoreState.InCall)?.primaryCall }

        CallStore2.instance.dispatch(CallStoreEvents.Requests.CallAcceptRequested)
        SmsChatFixture.waitFor { synchronized(asked) { asked.takeIf { "answerCall" in it } } }
        CallStore2.instance.dispatch(CallStoreEvents.Requests.HoldToggleRequested(ringing.id, true))
        SmsChatFixture.waitFor { synchronized(asked) { asked.takeIf { "holdCall" in it } } }

        service.onUnbind(Intent(InCallService.SERVICE_INTERFACE))
        CallStore2.instance.dispatch(CallStoreEvents.Close)
        SmsChatFixture.waitFor { CallStore2.instance.currentState.takeIf { it == CallStoreState.Idle } }
    }
}
