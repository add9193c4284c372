/*
 * Reads the stored count of sessions since the last review request once and returns it as an
 * optional Int. IntegerPreferenceFlow maps the store's Preferences stream to that key's value, and
 * invoke keeps only the first emission.
 */
package app.inappreview.infrastructure

import androidx.datastore.preferences.core.Preferences
import optional.toOptional
import app.settings.storage.AppDataStores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class SessionsSinceLastReviewQuery(private val service: InAppReviewServiceImpl) {

    class IntegerPreferenceFlow(private val source: Flow<Preferences>) : Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            source.collect(IntegerPreferenceFlowCollector(collector))
        }

        /** A `FlowCollector` that converts each collected value to the stored session count. */
        private class IntegerPreferenceFlowCollector(private val collector: FlowCollector<Int?>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) =
                collector.emit(value[InAppReviewServiceImpl.sessionsSinceLastReviewRequestKey])
        }
    }

    /**
     * first() suspends until the store emits one snapshot and then stops collecting. An absent key
     * gives null before wrapping.
     */
    suspend operator fun invoke() = run {
        (IntegerPreferenceFlow(AppDataStores.getReviewDatastore2(service.context).data).first()).toOptional()
    }
}
