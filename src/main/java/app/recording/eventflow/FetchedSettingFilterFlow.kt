package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filtering flow for FetchedSetting events. This flow is responsible for filtering only CallRecordSettingFetched events
 * @param upstream The source flow to filter
 */
class FetchedSettingFilterFlow(val upstream: Flow<Any>) : Flow<Any> {

    /**
     * Collects CallRecordSettingFetched events
     * @param collector The downstream collector for the CallRecordSettingFetched events
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Every collection wraps its own collector in a new filter collector, so nothing is shared
        // between collections.
        upstream.collect(FetchedSettingFilterCollector(collector))
    }

    /**
     * Collector for the events flow
     * @param [T] generic type parameter. It is the element type of the upstream flow
     * @property downstream The downstream collector
     */
    class FetchedSettingFilterCollector<T>(val downstream: FlowCollector<Any>) :
        FlowCollector<T> {

        /**
         * Filters CallRecordSettingFetched events only
         * @param value The CallRecordingsPageEvents class
         */
        override suspend fun emit(value: T) {
            // Only CallRecordSettingFetched gets through. Every other element, including null, is
            // dropped without an error.
            when (value) {
                is CallRecordingsPageEvents.CallRecordSettingFetched -> {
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
