/*
 * Wraps a downstream collector and passes on only AppEvents.MainActivityDestroyRequested values;
 * any other value is dropped without being forwarded.
 */
package app.startup

import com.jalvelio.ephone.modules._main.stores.appStore.AppEvents
import kotlinx.coroutines.flow.FlowCollector

class MainActivityDestroyRequestedCollector(private val collector: FlowCollector<Any>): FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is AppEvents.MainActivityDestroyRequested) {
            collector.emit(value)
        }
    }

}
