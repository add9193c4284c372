/*
 * Filters an untyped event stream down to call-log clicks. Collecting wraps the downstream
 * collector so that each upstream value is checked, and only GlobalSearchEvents.CallLogClicked
 * instances are passed on.
 */
package app.globalsearch.flow

import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CallLogClickedFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(CallLogClickedCollector(collector))
    }

    class CallLogClickedCollector(
        private val downstream: FlowCollector<Any?>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Any other value, null included, is dropped silently.
            if (value is GlobalSearchEvents.CallLogClicked) {
                downstream.emit(value)
            }
        }
    }
}
