/*
 * Stores the given session count under sessionsSinceLastReviewRequestKey in the review preferences
 * store, the key SessionsSinceLastReviewQuery reads back.
 */
package app.inappreview.infrastructure

import androidx.datastore.preferences.core.edit
import app.settings.storage.AppDataStores

class SetSessionsSinceLastReviewAction(
    private val service: InAppReviewServiceImpl,
    private val sessions: Int
) {
    suspend operator fun invoke() {
        val s = sessions
        val reviewDatastore2 = AppDataStores.getReviewDatastore2(service.context)
        // Overwrites any earlier count. The value is written exactly as given, with no range
        // check.
        reviewDatastore2.edit { storePrefs -> storePrefs[InAppReviewServiceImpl.sessionsSinceLastReviewRequestKey] = s }
    }
}
