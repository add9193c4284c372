/*
 * Narrows a stream of SimSubscriptionSelectionEvent values to the
 * ClearUserPreferredSimSubscription ones, keeping their order and silently dropping every other
 * subtype.
 */
package tordatro

import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

@Suppress("FunctionName")
fun Flow<SimSubscriptionSelectionEvent>.ClearPreferenceFilterFlow(): Flow<SimSubscriptionSelectionEvent.ClearUserPreferredSimSubscription> =
    filterIsInstance<SimSubscriptionSelectionEvent.ClearUserPreferredSimSubscription>()
