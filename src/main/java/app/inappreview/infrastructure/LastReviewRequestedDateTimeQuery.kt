/*
 * Reads the last-review-request time from the review preferences store once and returns it as an
 * optional Instant. LongPreferenceFlow turns the store's Preferences stream into a stream of that
 * key's Long value, and invoke keeps only the first emission.
 */
package app.inappreview.infrastructure

import androidx.datastore.preferences.core.Preferences
import optional.toOptional
import app.settings.storage.AppDataStores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Instant

class LastReviewRequestedDateTimeQuery(private val service: InAppReviewServiceImpl) {

    /**
     * Each Preferences snapshot becomes the value under lastReviewRequestedTimeKey, or null when
     * the key is absent.
     */
    class LongPreferenceFlow(private val source: Flow<Preferences>) : Flow<Long?> {
        override suspend fun collect(collector: FlowCollector<Long?>) {
            source.collect(LongPreferenceFlowCollector(collector))
        }

        /** A `FlowCollector` that converts each collected value to the stored timestamp. */
        private class LongPreferenceFlowCollector(private val collector: FlowCollector<Long?>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) =
                collector.emit(value[InAppReviewServiceImpl.lastReviewRequestedTimeKey])
        }
    }

    suspend operator fun invoke() = run {
        val createdAt = LongPreferenceFlow(AppDataStores.getReviewDatastore2(service.context).data).first()
        // The value is stored in epoch milliseconds, so 1000 becomes one second after the epoch. A
        // missing value stays null before wrapping.
        val instant = createdAt?.let { it2 -> Instant.fromEpochMilliseconds(it2) }
        (instant).toOptional()
    }
}
