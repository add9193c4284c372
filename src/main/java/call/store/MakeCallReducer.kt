/*
 * Folds make-call events into MakeCallState: a request builds a whole new state from the event,
 * while failure and success keep every stored field and only set isRequesting to false.
 */
package call.store

import app.ephone.call.core.state.makeCallStore.MakeCallEvents
import makecall.MakeCallState
import redux.Reducer

object MakeCallReducer : Reducer<MakeCallState, MakeCallEvents> {

    override fun reduce(state: MakeCallState, event: MakeCallEvents): MakeCallState = with(state) {
        when (event) {
            is MakeCallEvents.Requested -> {
                // Built fresh instead of copied, so nothing from a previous request carries into
                // the new state.
                MakeCallState(
                    event.phoneNumber,
                    event.withSimSubscription,
                    true,
                )
            }
            is MakeCallEvents.Failed -> {
                // Whatever data the failure event carries is not stored.
                copy(
                    isRequesting = false,
                )
            }
            MakeCallEvents.Succeeded -> {
                copy(
                    isRequesting = false,
                )
            }
        }
    }
}
