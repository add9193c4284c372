/*
 * Maps each preferences snapshot from the source flow to the Long stored under
 * lastReviewRequestedTimeAltKey, or null when that key has no value; collecting this flow collects
 * the source through SessionTimestampCollector.
 */
package app.inappreview.infrastructure

import datastore.PreferenceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SessionTimestampFlow(
    private val source: Flow<PreferenceStore>
) : Flow<Long?> {

    override suspend fun collect(collector: FlowCollector<Long?>) = source.collect(
        SessionTimestampCollector(
            collector = collector
        )
    )

    class SessionTimestampCollector (
        private val collector: FlowCollector<Long?>
    ) : FlowCollector<PreferenceStore> {

        override suspend fun emit(value: PreferenceStore) = collector.emit(
            value = value[
                InAppReviewServiceImpl.lastReviewRequestedTimeAltKey
            ]
        )
    }
}
