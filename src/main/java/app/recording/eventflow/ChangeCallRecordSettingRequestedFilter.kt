/*
 * Narrows an upstream flow to ChangeCallRecordSettingRequested events by passing each value
 * through ChangeCallRecordSettingRequestedCollector.
 */
package app.recording.eventflow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangeCallRecordSettingRequestedFilter(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect call starts a fresh collection of upstream, and nothing is cached.
        upstream.collect(
            ChangeCallRecordSettingRequestedCollector(
                collector
            )
        )
    }
}
