/*
 * Narrows a SimSubscriptionSelectionEvent stream to SetUserPreferredSimSubscription events in
 * their original order and discards other subtypes, so the result can feed SetPreferenceEventFlow.
 */
package tordatro

import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

@Suppress("FunctionName")
fun Flow<SimSubscriptionSelectionEvent>.SetPreferenceFilterFlow(): Flow<SimSubscriptionSelectionEvent.SetUserPreferredSimSubscription> =
    filterIsInstance<SimSubscriptionSelectionEvent.SetUserPreferredSimSubscription>()
