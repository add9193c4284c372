/*
 * Builds the call recordings page store from an empty initial state, the shared reducer object and
 * the supplied effects as middleware.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEffects
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import app.ephone.recording.store.presentation.CallRecordingsPageReducer
import redux.Store

/**
 * Only the effects differ per instance; the initial state and reducer are always the same.
 */
class CallRecordingsPageStore constructor(
    effects: CallRecordingsPageEffects,
) : Store<CallRecordingsPageState, CallRecordingsPageEvents>(
    initialState = CallRecordingsPageState.EMPTY,
    reducer = CallRecordingsPageReducer,
    middleware = effects,
)
