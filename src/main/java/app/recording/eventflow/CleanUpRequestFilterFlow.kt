package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filtering flow for CleanUpRequest events. This flow is responsible for filtering all CleanUpRequested events from the flowing CallRecordingsPageEvents
 * @param upstream The source flow to filter
 */
class CleanUpRequestFilterFlow(val upstream: Flow<Any>) : Flow<Any> {

    /**
     * Collects CleanUpRequested events
     * @param collector The downstream collector for the flow
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Every collection wraps its own collector in a new filter collector, so nothing is shared
        // between collections.
        upstream.collect(CleanUpRequestFilterCollector(collector))
    }

    /**
     * Collector for the event flow.
     * @param [T] The element type of the upstream flow
     * @property downstream The downstream collector for the flow
     */
    class CleanUpRequestFilterCollector<T>(val downstream: FlowCollector<Any>) :
        FlowCollector<T> {

        /**
         * Passes only CleanUpRequested events downstream
         * @param value the event
         */
        override suspend fun emit(value: T) {
            // Only CleanUpRequested gets through. Every other element, including null, is dropped
            // without an error.
            when (value) {
                is CallRecordingsPageEvents.CleanUpRequested -> {
                    // The matching event is passed on as the same instance, unchanged.
                    downstream.emit(value)
                }

                else -> {
                    /* NO-OP */
                }
            }
        }
    }
}
