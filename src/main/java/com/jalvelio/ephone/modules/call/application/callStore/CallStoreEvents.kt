/*
 * Defines the closed set of events a redux-style call store dispatches, each one an Event. Because
 * the hierarchy is sealed, a when over CallStoreEvents or any nested sealed group is checked for
 * exhaustiveness, so adding a subtype forces every such when to handle it. Nested groups separate
 * per-call status changes keyed by callId, dialer pad actions, and requests, with Bluetooth
 * requests nested one level deeper.
 */
package com.jalvelio.ephone.modules.call.application.callStore

import app.call.state.AudioRoute
import app.call.state.CallStoreAudioState
import app.call.state.PhoneCall
import optional.Empty
import optional.Optional
import common.ReadOnlyList
import redux.Event

sealed class CallStoreEvents : Event {

    object AppNotificationStateChanged : CallStoreEvents()
    /**
     * callList is wrapped in Optional so an absent list is distinct from an empty one, and
     * removedCall defaults to null when no call left the list.
     */
    data class CallListChanged(val callList : Optional<ReadOnlyList<PhoneCall>>, val removedCall: PhoneCall? = null) : CallStoreEvents()
    data class CanAddCallChanged(val canAddCall : Boolean) : CallStoreEvents()
    /**
     * Not a data class, so two instances compare by reference even when they hold the same audio
     * state.
     */
    class CallAudioStateChanged(val callAudioState: CallStoreAudioState) : CallStoreEvents()
    data class ProximityChanged(val isClose: Boolean) : CallStoreEvents()

    object CallSwapCompleted : CallStoreEvents()
    object ConferenceViewCollapsed : DialerPad()
    object ConferenceViewExpanded : DialerPad()
    object Close: CallStoreEvents()
    object RingerSilenced : CallStoreEvents()
    /**
     * Carries the call list, add-call capability and audio state together, so a single event can
     * update all three.
     */
    data class NewCallAdded(val callList: ReadOnlyList<PhoneCall>, val canAddMoreCalls : Boolean, val callAudioState: CallStoreAudioState) : CallStoreEvents()

    /**
     * Every status change exposes callId through this abstract property, so a handler can read it
     * without matching the concrete subtype; only ToActive and ToHolding also carry callStartedOn.
     */
    sealed class CallStatusChanged : CallStoreEvents() {
        abstract val callId: String

        class ToActive(override val callId: String, val callStartedOn : Long) : CallStatusChanged()
        class ToHolding(override val  callId: String, val callStartedOn : Long) : CallStatusChanged()
        class ToDisconnecting(override val callId: String) : CallStatusChanged()
        class ToConnecting(override val callId: String) : CallStatusChanged()
        class ToDialing(override val callId: String) : CallStatusChanged()
        class ToRinging(override val callId: String) : CallStatusChanged()
        class ToDisconnected(override val callId: String) : CallStatusChanged()
    }

    sealed class DialerPad() : CallStoreEvents() {
        object Expanded : DialerPad()
        object Collapsed : DialerPad()
        /**
         * Pairs the pressed digit with the call it is sent to.
         */
        class KeyPressed(val digit: Char, val callId: String) : DialerPad()
    }

    sealed class Requests : CallStoreEvents() {
        class MuteToggleRequested(val mute: Boolean) : Requests()
        class HoldToggleRequested(val callId: String, val hold: Boolean) : Requests()
        class CallAudioRouteChangeRequested(val route: AudioRoute) : Requests()
        class CallEndRequested(val callId: String) : Requests()
        class CallSplitRequested(val callId: String) : Requests()

        object CallAcceptRequested : Requests()
        object CallMergeRequested : Requests()
        object CallRejectRequested : Requests()
        object CallSwapRequested : Requests()
        object AddCallRequested : Requests()

        sealed class Bluetooth : Requests() {
            object BluetoothEnabled : Bluetooth()
            object NewAudioRouteRequested : Bluetooth()
            object NotSupported: Bluetooth()
        }

        class CallRejectWithSmsRequested(val message: String) : Requests()

        object MissedCallGroupDismissRequested : Requests()
        /**
         * Both fields default to Empty.IdleState, so a caller may set only the notification id,
         * only the phone number, or neither.
         */
        data class MissedCallDismissRequested(val notificationId: Optional<Int> = Empty.IdleState, val phoneNumber: Optional<String> = Empty.IdleState) : Requests()
        /**
         * simSubscription is nullable, so the request may carry no subscription at all.
         */
        data class MissedCallRequested(val phoneNumber: String, val count: Int, val simSubscription: String?) : Requests()

    }
}
