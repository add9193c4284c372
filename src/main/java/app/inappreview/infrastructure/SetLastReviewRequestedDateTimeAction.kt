/*
 * Saves the given instant as epoch milliseconds under lastReviewRequestedTimeKey in the review
 * preferences store, the key LastReviewRequestedDateTimeQuery reads back.
 */
package app.inappreview.infrastructure

import androidx.datastore.preferences.core.edit
import app.settings.storage.AppDataStores
import kotlinx.datetime.Instant

class SetLastReviewRequestedDateTimeAction(
    private val service: InAppReviewServiceImpl,
    private val timestamp: Instant
) {
    suspend operator fun invoke() {
        val reviewDatastore2 = AppDataStores.getReviewDatastore2(service.context)
        // edit suspends until the change is written, and it replaces any earlier timestamp.
        reviewDatastore2.edit { storePrefs ->
            storePrefs[InAppReviewServiceImpl.lastReviewRequestedTimeKey] = timestamp.toEpochMilliseconds()
        }
    }
}
