/*
 * Wraps a downstream collector and passes on only AppEvents.AppClosed values, dropping every other
 * emitted value.
 */
package app.startup

import com.jalvelio.ephone.modules._main.stores.appStore.AppEvents
import kotlinx.coroutines.flow.FlowCollector

class AppClosedCollector(private val collector: FlowCollector<Any>): FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is AppEvents.AppClosed) {
            collector.emit(value)
        }
    }

}
