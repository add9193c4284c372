/*
 * Bridges Android's in-call service and the app's CallStateMachine. Telecom callbacks for added
 * and removed calls, audio state and add-call capability become CallEvents dispatched to the
 * machine. Command and keypad events coming back through onEvent are carried out on the matching
 * Call. Subscription starts in onBind and is undone in onUnbind, and each added Call gets the
 * shared CallStateCallback until it is removed. A lazily created Job backs a main-thread coroutine
 * scope that onDestroy cancels.
 */
package com.jalvelio.ephone.modules.call.infrastructure

import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.InCallService
import android.telecom.VideoProfile
import callback.CallStateCallback
import callmapping.getNumber
import callmapping.mapToAudioRoute
import callmapping.toCallInfo
import callmodel.AudioRoute
import callmodel.AudioState
import callobserver.CallObserver
import callstate.CallEvent
import callstate.CallState
import callstate.CallStateMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import statemachine.StateMachineListener

class MyInCallService : InCallService(), StateMachineListener<CallEvent, CallState> {

    val job = lazy { Job() }
    val scope =
        lazy { CoroutineScope(Dispatchers.Main + job.value) }

    /**
     * ServiceBound is dispatched before this service and CallObserver subscribe.
     */
    override fun onBind(intent: Intent): IBinder? {
        CallStateMachine.let {
            it.dispatch(CallEvent.ServiceBound)
            it.subscribe(this)
            it.subscribe(CallObserver)
        }

        return super.onBind(intent)
    }

    override fun onCallAdded(call: Call) {
        super.onCallAdded(call)

        // Launching on Dispatchers.Main queues the dispatch rather than running it inline, so
        // registerCallback below normally runs before CallAdded reaches the machine.
        scope.value.launch {
            CallStateMachine.dispatch(CallEvent.CallAdded(call.toCallInfo(), canAddCall()))
        }

        call.registerCallback(CallStateCallback)
    }

    override fun onCallAudioStateChanged(audioState: CallAudioState) {
        super.onCallAudioStateChanged(audioState)

        val supportedRoutes = listOf(
            CallAudioState.ROUTE_BLUETOOTH,
            CallAudioState.ROUTE_EARPIECE,
            CallAudioState.ROUTE_SPEAKER,
            CallAudioState.ROUTE_WIRED_HEADSET,
            CallAudioState.ROUTE_WIRED_OR_EARPIECE
        )

        // A route is kept only if all its bits are in the mask. With earpiece (1) and speaker (8),
        // the mask is 9: both are kept, wired headset (4) is dropped, and WIRED_OR_EARPIECE (5) is
        // dropped because 5 and 9 give 1.
        val activeAudio = AudioState(
            audioState.route.mapToAudioRoute(),
            supportedRoutes
                .filter { (it and audioState.supportedRouteMask) == it }
                .map { it.mapToAudioRoute() },
            audioState.isMuted
        )

        CallStateMachine.dispatch(
            CallEvent.AudioStateChanged(activeAudio)
        )
    }

    override fun onCallRemoved(call: Call) {
        super.onCallRemoved(call)

        // The callback is detached before CallRemoved is dispatched, and the removal is identified
        // only by the call's number.
        call.unregisterCallback(CallStateCallback)

        CallStateMachine.dispatch(
            CallEvent.CallRemoved(call.getNumber())
        )
    }

    override fun onCanAddCallChanged(canAddCall: Boolean) {
        super.onCanAddCallChanged(canAddCall)

        CallStateMachine.dispatch(
            CallEvent.CanAddCallChanged(canAddCall)
        )
    }

    override fun onUnbind(intent: Intent): Boolean {
        CallStateMachine.let {
            it.unsubscribe(this)
            it.unsubscribe(CallObserver)
        }

        return super.onUnbind(intent)
    }

    /**
     * Only Command and Keypad events act here, and every other event is ignored. The target call
     * is the first one whose number matches, and nothing happens if none matches.
     */
    override fun onEvent(event: CallEvent, currentState: CallState) {
        when {
            // Translate the app's audio route into the telecom route constant
            event is CallEvent.Command.SetAudioRoute ->
                setAudioRoute(
                    when (event.route) {
                        // There is no else branch, so adding an AudioRoute value makes this when
                        // incomplete until it is mapped here.
                        AudioRoute.BLUETOOTH -> CallAudioState.ROUTE_BLUETOOTH
                        AudioRoute.EARPIECE -> CallAudioState.ROUTE_EARPIECE
                        AudioRoute.SPEAKER -> CallAudioState.ROUTE_SPEAKER
                        AudioRoute.WIRED_HEADSET -> CallAudioState.ROUTE_WIRED_HEADSET
                        AudioRoute.WIRED_OR_EARPIECE -> CallAudioState.ROUTE_WIRED_OR_EARPIECE
                    }
                )

            event is CallEvent.Command.SetMuted -> setMuted(event.muted)
            // hold true puts the call on hold, and false resumes it.
            event is CallEvent.Command.SetHold -> this.calls
                .firstOrNull { it.getNumber() == event.number }
                ?.run { if (!event.hold) unhold() else hold() }

            event is CallEvent.Command.Answer -> this.calls
                .firstOrNull { it.getNumber() == event.number }
                ?.answer(VideoProfile.STATE_AUDIO_ONLY)

            // The text-reply flag is true exactly when a message is given.
            event is CallEvent.Command.Reject -> this.calls
                .firstOrNull { it.getNumber() == event.number }
                ?.reject(event.message != null, event.message)

            event is CallEvent.Command.Disconnect -> this.calls
                .firstOrNull { it.getNumber() == event.number }
                ?.disconnect()

            event is CallEvent.Command.Hold -> this.calls
                .firstOrNull { it.getNumber() == event.number }
                ?.hold()

            event is CallEvent.Keypad.PressKey ->
                this.calls
                    .firstOrNull { it.getNumber() == event.number }
                    ?.let {
                        // The 200 ms stop is posted to the main looper and captures this Call.
                        it.playDtmfTone(event.digit)

                        // Stop the tone again after a short press
                        Handler(
                            Looper.getMainLooper()
                        ).postDelayed({
                            it.stopDtmfTone()
                        }, 200)
                    }
        }
    }

    override fun onDestroy() {
        // Accessing job.value here creates the Job if no call was ever added, then cancels any
        // coroutine still pending.
        job.value.cancel()

        super.onDestroy()
    }
}
