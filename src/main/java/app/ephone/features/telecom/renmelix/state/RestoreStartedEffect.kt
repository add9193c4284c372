/*
 * Issues Started again from the pending request held in state, as after a confirmed quota warning.
 * Nothing is sent when requestingInfo is Empty or its configuration is still null.
 */
package app.ephone.features.telecom.renmelix.state

import renmelix.CallMeBackStoreState

class RestoreStartedEffect(
    private val state: CallMeBackStoreState,
    private val callback: (CallMeBackStoreEvents) -> Unit,
) {
    suspend operator fun invoke() {
        state.requestingInfo.valueOrNull()?.let { it ->
            it.configuration?.let { configuration ->
                callback(
                    CallMeBackStoreEvents.SendEvents.Started(
                        configuration,
                        it.withSimSubscription,
                        it.forNumber,
                        it.source
                    )
                )
            }
        }
    }
}
