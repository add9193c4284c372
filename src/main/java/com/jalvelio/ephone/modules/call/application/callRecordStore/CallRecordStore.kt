/*
 * Single store joining the idle initial state, the reducer and the recording effects.
 */
package com.jalvelio.ephone.modules.call.application.callRecordStore

import redux.Store

object CallRecordStore: Store<CallRecordState, CallRecordEvents>(
	initialState = CallRecordState.initialState,
	reducer = CallRecordReducer,
	middleware = CallRecordEffects
)
