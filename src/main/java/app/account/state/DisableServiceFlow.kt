/*
 * Filters an upstream flow down to DisableService events. Each collection runs upstream through
 * DisableServiceCollector, which forwards values that pass the type check in arrival order. Values
 * of any other type are discarded.
 */
package app.account.state

import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DisableServiceFlow<T>(@JvmField val upstream: Flow<T>) : Flow<AccountStoreEvents.DisableService> {
    override suspend fun collect(collector: FlowCollector<AccountStoreEvents.DisableService>) {
        upstream.collect(DisableServiceCollector<T>(collector))
    }

    // Passes on only DisableService events.
    class DisableServiceCollector<T>(@JvmField val downstream: FlowCollector<AccountStoreEvents.DisableService>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A failing type check emits nothing, so an upstream with no DisableService events
            // yields an empty flow.
            if (value is AccountStoreEvents.DisableService) {
                downstream.emit(value)
            }
        }
    }
}
