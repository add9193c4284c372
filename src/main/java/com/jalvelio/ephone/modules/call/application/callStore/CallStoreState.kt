/*
 * Call-store states: Idle with no call, InCall holding a non-empty call list with UI and audio
 * flags, and JustEnded keeping the last call. InCall offers lookups over its list and returns
 * updated copies, never changing the list in place. primaryCall is derived from the list on every
 * construction, including copy().
 */
package com.jalvelio.ephone.modules.call.application.callStore

import app.call.state.PhoneCall
import app.call.state.CallStoreAudioState
import app.call.state.CallStatus
import app.call.state.ConferenceCall
import arrow.core.NonEmptyList
import redux.State
import calllist.primaryCall
import kotlin.reflect.KClass

sealed interface CallStoreState : State {

    object Idle : CallStoreState

    data class InCall(
        val callList: NonEmptyList<PhoneCall>,
        val callAudioState: CallStoreAudioState,
        val isProximityClose: Boolean = false,
        val canAddCall: Boolean = true,
        val isDialerPadExpanded: Boolean = false,
        val isConferenceCallExpanded: Boolean = false,
        val dialerPadText: String = "",
        val isSwapRunning: Boolean = false,
        val isRingerSilenced: Boolean = false,
        val bluetoothSupported: Boolean = true,
    ) : CallStoreState {
        /**
         * Computed in the constructor, so each copy() made by updateCallState recomputes it from
         * the new list.
         */
        val primaryCall: PhoneCall = callList.primaryCall() // Primary call derived from the call list

        /**
         * Compares exact classes, so a subclass of the given status type does not match.
         */
        fun findCallByType(type: KClass<out CallStatus>): PhoneCall? =
            callList.firstOrNull { it.status::class == type }

        fun getPendingCalls(): List<PhoneCall> {
            return callList.filter { it.status is CallStatus.ActiveStatus || it.status is CallStatus.OnHoldStatus }
        }

        /**
         * Returns the first call whose status is Ringing; a held call with OnHold status is not
         * matched.
         */
        fun findHeldCall(): PhoneCall? =
            callList.firstOrNull { it.status is CallStatus.RingingStatus }

        /**
         * Head and tail are mapped separately so the result is still a NonEmptyList in the same
         * order; an unknown callId returns the same calls. The conference flag stays set only if
         * the list before the update contains an active ConferenceCall.
         */
        fun updateCallState(callId: String, status: CallStatus): InCall {
            // Helper to update specific call status
            val head = callList.head
            val newPrimary = if (head.id == callId) {
                head.withStatus(status)
            } else {
                head
            }

            val newList = callList.tail.map {
                if (it.id == callId) it.withStatus(status) else it
            }

            return copy(
                callList = NonEmptyList(newPrimary, newList),
                isConferenceCallExpanded = isConferenceCallExpanded &&
                        callList.any { it is ConferenceCall && it.status is CallStatus.ActiveStatus }
            )
        }
    }

    data class JustEnded(val endedCall: PhoneCall) : CallStoreState
}
