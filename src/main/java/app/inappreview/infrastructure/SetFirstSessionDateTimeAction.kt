/*
 * Writes the instant as epoch milliseconds under lastReviewRequestedTimeAltKey into a
 * MutablePreferences the caller is already editing.
 */
package app.inappreview.infrastructure

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.datetime.Instant

class SetFirstSessionDateTimeAction(private val timestamp: Instant) {
    operator fun invoke(edit: MutablePreferences) {
        edit[InAppReviewServiceImpl.lastReviewRequestedTimeAltKey] =
            timestamp.toEpochMilliseconds()
    }

}
