/*
 * Builds the call log page redux store from a default CallLogPageState, the fixed
 * CallLogPageReducer and the effects the caller supplies.
 */
package eltador

import app.ephone.features.calllogs.core.store.CallLogPageEffects
import app.ephone.features.calllogs.core.store.CallLogPageEvents
import app.ephone.features.calllogs.core.store.CallLogPageReducer
import redux.Store

class CallLogPageStore(
    effect: CallLogPageEffects
) :
    Store<CallLogPageState, CallLogPageEvents>(
        CallLogPageState(),
        CallLogPageReducer,
        effect
    )
