/*
 * Suspend job that asks the SIM subscriptions store to subscribe. It resolves the store through
 * the sync manager's Koin access instead of taking it as a parameter.
 */
package app.torrevik

import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import org.koin.core.component.get

class SubscribeSimRequestJob(val manager: AppPlatformSyncManager) : suspend () -> Unit {
    override suspend fun invoke() {
        // Ask the SIM subscriptions store to subscribe
        manager.get<SimSubscriptionsStore>().dispatch(SimSubscriptionsEvent.SubscribeRequested)
    }
}
