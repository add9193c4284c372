/*
 * Computes the next call store state from the current state and an event, matching first on the
 * state and then on the event. Idle and JustEnded ignore most events. InCall updates its fields
 * through copy and drops back to Idle or JustEnded when the call list empties or Close arrives.
 */
package com.jalvelio.ephone.modules.call.application.callStore

import app.call.state.CallStatus
import app.call.state.ConferenceCall
import arrow.core.NonEmptyList
import optional.Empty
import optional.Loaded
import redux.Reducer

object CallStoreReducer : Reducer<CallStoreState, CallStoreEvents> {
	override fun reduce(state: CallStoreState, event: CallStoreEvents): CallStoreState {
		return when (state) {
			// From Idle, only NewCallAdded leads anywhere; every other event, Close included,
			// keeps Idle. event.callList must be non-empty, since fromListUnsafe throws on an
			// empty list.
			CallStoreState.Idle -> when (event) {
				is CallStoreEvents.NewCallAdded ->
					CallStoreState.InCall(NonEmptyList.fromListUnsafe(event.callList), event.callAudioState)
				else -> CallStoreState.Idle
			}
			is CallStoreState.JustEnded -> when (event) {
				is CallStoreEvents.NewCallAdded ->
					CallStoreState.InCall(NonEmptyList.fromListUnsafe(event.callList), event.callAudioState)
				// This is the Close that closeAfterDelay sends six seconds after a call ends, if
				// no new call came first.
				CallStoreEvents.Close -> CallStoreState.Idle
				else -> state
			}
			is CallStoreState.InCall -> when (event) {
				is CallStoreEvents.CallAudioStateChanged ->
					state.copy(callAudioState = event.callAudioState)
				is CallStoreEvents.CallListChanged -> {
					when (val list = event.callList) {
						is Loaded -> {
							val updated = list.value
							// The conference view stays expanded only if it already was and the
							// new list still holds an ActiveStatus ConferenceCall. For example, an
							// expanded view whose conference went on hold reads false afterwards.
							state.copy(
								callList = NonEmptyList.fromListUnsafe(updated),
								isConferenceCallExpanded = state.isConferenceCallExpanded && updated.any {
									it is ConferenceCall && it.status is CallStatus.ActiveStatus
								}
							)
						}
						// An empty list ends the call. With a removed call the store keeps it in
						// JustEnded; without one it goes straight to Idle.
						Empty -> {
							if (event.removedCall != null)
								CallStoreState.JustEnded(event.removedCall)
							else CallStoreState.Idle
						}
					}
				}
				is CallStoreEvents.CallStatusChanged -> {
					// During a swap, status changes are dropped, not queued. CallSwapRequested
					// sets the flag and CallSwapCompleted clears it, so a status reported in
					// between is never applied.
					if (state.isSwapRunning) {
						state
					} else {
						// ToDisconnected marks the call but keeps it in callList; only
						// CallListChanged or NewCallAdded replace the list.
						when (event) {
							is CallStoreEvents.CallStatusChanged.ToActive ->
								state.updateCallState(
									event.callId, CallStatus.ActiveStatus(event.callStartedOn)
								)
							is CallStoreEvents.CallStatusChanged.ToConnecting ->
								state.updateCallState(event.callId, CallStatus.ConnectingStatus)
							is CallStoreEvents.CallStatusChanged.ToDialing ->
								state.updateCallState(event.callId, CallStatus.DialingStatus)
							is CallStoreEvents.CallStatusChanged.ToDisconnected ->
								state.updateCallState(event.callId, CallStatus.DisconnectedStatus())
							is CallStoreEvents.CallStatusChanged.ToDisconnecting ->
								state.updateCallState(event.callId, CallStatus.DisconnectingStatus)
							is CallStoreEvents.CallStatusChanged.ToHolding ->
								state.updateCallState(
									event.callId, CallStatus.OnHoldStatus(event.callStartedOn)
								)
							is CallStoreEvents.CallStatusChanged.ToRinging ->
								state.updateCallState(event.callId, CallStatus.RingingStatus)
						}
					}
				}
				is CallStoreEvents.CanAddCallChanged ->
					state.copy(canAddCall = event.canAddCall)
				is CallStoreEvents.DialerPad.Collapsed ->
					state.copy(isDialerPadExpanded = false)
				is CallStoreEvents.DialerPad.Expanded ->
					state.copy(isDialerPadExpanded = true)
				is CallStoreEvents.DialerPad.KeyPressed ->
					state.copy(dialerPadText = "${state.dialerPadText}${event.digit}")
				is CallStoreEvents.NewCallAdded ->
					state.copy(
						callList = NonEmptyList.fromListUnsafe(event.callList),
						isConferenceCallExpanded = state.isConferenceCallExpanded && event.callList.any {
							// Same expanded-view rule as for a Loaded CallListChanged.
							it is ConferenceCall && it.status is CallStatus.ActiveStatus
						}
					)
				is CallStoreEvents.ProximityChanged ->
					state.copy(isProximityClose = event.isClose)
				is CallStoreEvents.Requests -> when (event) {
					is CallStoreEvents.Requests.CallSwapRequested ->
						state.copy(isSwapRunning = true)
					is CallStoreEvents.Requests.Bluetooth.NotSupported -> state.copy(
						bluetoothSupported = false
					)
					else -> state
				}
				// Close from InCall skips JustEnded and discards every call field.
				CallStoreEvents.Close -> CallStoreState.Idle
				CallStoreEvents.ConferenceViewCollapsed ->
					state.copy(isConferenceCallExpanded = false)
				CallStoreEvents.ConferenceViewExpanded ->
					state.copy(isConferenceCallExpanded = true)
				CallStoreEvents.CallSwapCompleted ->
					state.copy(isSwapRunning = false)
				// No event in this reducer sets isRingerSilenced back to false while InCall.
				CallStoreEvents.RingerSilenced ->
					state.copy(isRingerSilenced = true)
				CallStoreEvents.AppNotificationStateChanged -> state
			}
		}
	}
}
