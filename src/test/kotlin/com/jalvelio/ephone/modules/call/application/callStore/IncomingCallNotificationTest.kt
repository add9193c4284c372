package com.jalvelio.ephone.modules.call.application.callStore

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.DisconnectCause
import android.telecom.InCallService
import android.telecom.ParcelableCall
import android.telecom.PhoneAccountHandle
import android.view.View
import android.widget.FrameLayout
import activityevents.EventTrackingActivity
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStoreEffect
import app.sms.SmsChatFixture
import com.android.internal.telecom.IInCallAdapter
import com.android.internal.telecom.IInCallService
import com.jalvelio.ephone.R
import com.jalvelio.ephone.modules.call.infrastructure.systemServices.CallNotificationForegroundService
import com.jalvelio.ephone.modules.call.infrastructure.systemServices.CallNotificationIntentHandlerService
import com.jalvelio.ephone.modules.call.infrastructure.systemServices.MyInCallService
import ej.TelePackageRepository
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicBoolean
import redux.FunctionMiddleware
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A ringing call's notification: its accept and reject buttons reach the call through the app's intent handler, the
// call store and the phone's in-call service. (The call screen's controls: CallScreenTest.)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IncomingCallNotificationTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        SmsChatFixture.stop()
    }

    /** The next started service of class [service], skipping the others. */
    private fun started(service: Class<*>): Intent {
        var found: Intent? = null
        SmsChatFixture.waitFor {
            found = found ?: generateSequence { shadowOf(context).nextStartedService }.firstOrNull { it.component?.className == service.name }
            found
        }
        return found!!
    }

    @Test
    fun theIncomingCallNotificationsButtonsAnswerAndRejectTheCall() {
        val calls = InCallSystem(context, "notified-1" to Call.STATE_RINGING)
        // The call store shows the ringing call's notification through its foreground service.
        val shown = Robolectric.buildService(CallNotificationForegroundService::class.java, started(CallNotificationForegroundService::class.java))
            .create().startCommand(0, 1).get()
        val buttons = shadowOf(shown).lastForegroundNotification.contentView.apply(context, FrameLayout(context))

        // A tap sends the button's intent to the app's handler service, which the system then starts.
        fun tap(button: Int, asked: String) {
            buttons.findViewById<View>(button)!!.performClick()
            Robolectric.buildService(CallNotificationIntentHandlerService::class.java, started(CallNotificationIntentHandlerService::class.java))
                .create().startCommand(0, 2)
            calls.await(asked)
        }
        tap(R.id.incoming_accept, "answerCall notified-1")
        // (The call still rings here: telecom has not answered it back.)
        tap(R.id.incoming_decline, "rejectCall notified-1")

        calls.end()
    }

    @Test
    fun theNotificationServiceStartedAfterTheCallEndedStillEntersTheForegroundBeforeItStops() {
        // The call ends just as its notification is asked for: the service starts with the store out of the call.
        InCallSystem(context, "ended-1" to Call.STATE_RINGING).end()
        val service = Robolectric.buildService(CallNotificationForegroundService::class.java).create().startCommand(0, 1).get()
        // Started through startForegroundService, it must enter the foreground once, or the system ends the app.
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}

/**
 * The system's side as telecom plays it: the app's InCallService is bound and gets an in-call adapter (recording what
 * telecom is asked to do, "method callId") and is handed [calls] (telecom id to state), which the call store then
 * holds. The call list is built with the contacts and SIM stores, the app store's middleware logs to Facebook (in a
 * started app, its own).
 */
internal class InCallSystem(private val context: Context, vararg calls: Pair<String, Int>) {
    val asked = mutableListOf<String>()
    // Each system's calls take numbers of their own (a call's id in the store is its number): a disconnect that the
    // last test's calls report late (the app waits up to 2 s for the store to list the number) can't end this test's.
    private val first = numbered.also { numbered += calls.size }
    private val ids = calls.map { it.first }
    val service: MyInCallService
    private val inCall: IInCallService

    init {
        if (GlobalContext.getOrNull() == null) SmsChatFixture.start(module {
            // The call store looks for the call screen among the app's activities on each event.
            single { ActivityManagerStore(context, listOf(EventTrackingActivity::class.java)) }
            // Picking a SIM for an outgoing call is not reached here.
            single {
                val sims = SmsChatFixture.unused<TelePackageRepository>()
                SimSubscriptionSelectionStore(SimSubscriptionSelectionStoreEffect(sims), sims, sims)
            }
        })
        service = Robolectric.buildService(MyInCallService::class.java).create().get()
        inCall = IInCallService.Stub.asInterface(service.onBind(Intent(InCallService.SERVICE_INTERFACE)))
        val adapter = Proxy.newProxyInstance(IInCallAdapter::class.java.classLoader, arrayOf(IInCallAdapter::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> "adapter"
                else -> { synchronized(asked) { asked += "${method.name} ${args?.firstOrNull()}" }; null }
            }
        } as IInCallAdapter
        inCall.setInCallAdapter(adapter)
        shadowOf(Looper.getMainLooper()).idle()
        calls.forEachIndexed { i, (id, state) -> shadowOf(service).addCall(parcel(id, state, i)) }
        shadowOf(Looper.getMainLooper()).idle()
        SmsChatFixture.waitFor { CallStore2.instance.currentState as? CallStoreState.InCall }
    }

    /** The number of the [i]th call handed. */
    fun number(i: Int = 0) = "091123%04d".format(first + i)

    private fun parcel(id: String, state: Int, i: Int, cause: DisconnectCause? = null) = ParcelableCall.ParcelableCallBuilder().setId(id).setState(state)
        .setDisconnectCause(cause)
        .setHandle(Uri.fromParts("tel", number(i), null))
        .setAccountHandle(PhoneAccountHandle(ComponentName(context, MyInCallService::class.java), "1"))
        .setChildCallIds(emptyList()).setConferenceableCallIds(emptyList()).setCannedSmsResponses(emptyList())
        .createParcelableCall()

    /** Telecom's answer: call [id] (the [i]th handed) is now in [state] (disconnected: for [cause]). */
    fun update(id: String, state: Int, i: Int = 0, cause: DisconnectCause? = null) {
        inCall.updateCall(parcel(id, state, i, cause))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Telecom's report of the call audio: [state]. */
    fun audio(state: CallAudioState) {
        inCall.onCallAudioStateChanged(state)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits until telecom has been asked [what] ("method callId"). */
    fun await(what: String) = SmsChatFixture.waitFor { synchronized(asked) { asked.takeIf { what in it } } }

    /**
     * The calls end and the system lets go of the service; the call store is back to no call.
     */
    fun end() {
        // Telecom disconnects each call, then removes it (the app's callbacks take both while the store lists it).
        ids.forEachIndexed { i, id -> update(id, Call.STATE_DISCONNECTED, i) }
        SmsChatFixture.waitFor { CallStore2.instance.currentState.takeIf { it !is CallStoreState.InCall } }
        service.onUnbind(Intent(InCallService.SERVICE_INTERFACE))
        shadowOf(Looper.getMainLooper()).idle()
        // The ringtone controller reads the app's context from Koin for each call event, at once: a watch added after
        // it that has seen Close has seen it done with every event (the store starts an event's middlewares in order).
        val closed = AtomicBoolean()
        val watch = FunctionMiddleware<CallStoreState, CallStoreEvents> { if (it is CallStoreEvents.Close) closed.set(true) }
        CallStore2.instance.addMiddleware(watch)
        CallStore2.instance.dispatch(CallStoreEvents.Close)
        SmsChatFixture.waitFor { CallStore2.instance.currentState.takeIf { it == CallStoreState.Idle && closed.get() } }
        CallStore2.instance.removeMiddleware(watch)
    }

    private companion object {
        var numbered = 0
    }
}
