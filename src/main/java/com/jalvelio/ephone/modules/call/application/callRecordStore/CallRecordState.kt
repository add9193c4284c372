/*
 * Recording states: idle, Initiating holding the call list while permission is pending, and
 * Recording, which stamps its start in epoch milliseconds.
 */
package com.jalvelio.ephone.modules.call.application.callRecordStore

import app.call.state.CallList
import redux.State

sealed class CallRecordState: State {
    object IdleState: CallRecordState()
    data class Initiating(val callList: CallList): CallRecordState()
    data class Recording(val callList: CallList, val startedAt: Long = System.currentTimeMillis()): CallRecordState()
	
	companion object {
		val initialState = IdleState
	}
}
