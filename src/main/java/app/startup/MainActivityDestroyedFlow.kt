/*
 * Turns an upstream flow of any values into a flow of only MainActivityDestroyed events by
 * wrapping each downstream collector in a filtering collector.
 */
package app.startup

import com.jalvelio.ephone.modules._main.stores.appStore.AppEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainActivityDestroyedFlow(val upstream: Flow<Any?>) :
    Flow<AppEvents.MainActivityDestroyed> {

    override suspend fun collect(collector: FlowCollector<AppEvents.MainActivityDestroyed>) {
        // Each collect call starts a new collection of the upstream flow.
        upstream.collect(MainActivityDestroyedCollector(collector))
    }

    // Passes on only the MainActivityDestroyed events of the upstream flow.
    class MainActivityDestroyedCollector<T>(
        val collector: FlowCollector<AppEvents.MainActivityDestroyed>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Null values and other event types fail this check and are skipped without error.
            if (value is AppEvents.MainActivityDestroyed) {
                collector.emit(value)
            }
        }
    }
}
