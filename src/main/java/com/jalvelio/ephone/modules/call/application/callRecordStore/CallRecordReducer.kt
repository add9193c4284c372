package com.jalvelio.ephone.modules.call.application.callRecordStore

import redux.Reducer

/**
 * Moves Idle to Initiating to Recording and back to Idle. A stop, or a failure before recording, returns to Idle.
 */
object CallRecordReducer: Reducer<CallRecordState, CallRecordEvents> {
    override fun reduce(state: CallRecordState, event: CallRecordEvents): CallRecordState {
        var state = state
        when(event) {
	        // No state change here. Permission handling relies on Initiating surviving this event.
	        CallRecordEvents.RecordPermissionGranted -> {}
	        CallRecordEvents.RecordStopRequested -> {}
	        // A request that fails while recording leaves the running recording's state.
	        is CallRecordEvents.RecordRequestFailed -> if(state !is CallRecordState.Recording) state = CallRecordState.IdleState
	        is CallRecordEvents.RecordRequested -> if(state !is CallRecordState.Recording) state = CallRecordState.Initiating(callList = event.callList)
	        // Ignored unless Initiating, so a stray RecordStarted cannot create a recording state.
	        CallRecordEvents.RecordStarted -> if(state is CallRecordState.Initiating) state = CallRecordState.Recording(state.callList)
	        CallRecordEvents.RecordStopped -> state = CallRecordState.IdleState
        }
        return state
    }
}
