/*
 * Narrows an upstream flow to CallRecordSettingRequested events by passing each value through
 * CallRecordSettingRequestedCollector.
 */
package app.recording.eventflow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CallRecordSettingRequestedFilter(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect call starts a fresh collection of upstream, and nothing is cached.
        upstream.collect(
            CallRecordSettingRequestedCollector(
                collector
            )
        )
    }
}
