/*
 * Reducer for the USSD request state. Requested replaces any current request with a new one at
 * step 0, Progressed advances the loaded request's step, and Failed or Completed clear it.
 */
package app.ephone.lib.ussd

import optional.Empty
import optional.Loaded
import redux.Reducer

object AccessibilityUSSDRequestReducer : Reducer<AccessibilityUSSDRequestState, AccessibilityUSSDRequestEvents> {
    /**
     * Example: a loaded request at step 1 receiving Progressed becomes step 2, while Progressed on
     * Empty leaves it Empty. A second Requested discards the first request's progress.
     */
    override fun reduce(state: AccessibilityUSSDRequestState, event: AccessibilityUSSDRequestEvents): AccessibilityUSSDRequestState =
        when (event) {
            is AccessibilityUSSDRequestEvents.Requested -> AccessibilityUSSDRequestState(
                Loaded(
                    AccessibilityUSSDRequestState.RequestState(
                        event.requestId,
                        event.ussdRequest,
                        event.keyMap
                    )
                )
            )

            is AccessibilityUSSDRequestEvents.Progressed -> AccessibilityUSSDRequestState(
                when (state.currentRequesting) {
                    is Empty -> state.currentRequesting
                    is Loaded -> Loaded(
                        state.currentRequesting.value.copy(currentStepIndex = state.currentRequesting.value.currentStepIndex.inc())
                    )
                }
            )

            is AccessibilityUSSDRequestEvents.Failed -> AccessibilityUSSDRequestState(Empty)
            is AccessibilityUSSDRequestEvents.Completed -> AccessibilityUSSDRequestState(Empty)
        }

}
