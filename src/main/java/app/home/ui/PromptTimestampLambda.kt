package app.home.ui

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.datetime.Clock

/**
 * Stores the current time, in epoch milliseconds, under [key]; used when the permission prompts are shown.
 */
class PromptTimestampLambda(
    private val key: Preferences.Key<Long>,
) : suspend (MutablePreferences) -> Unit {
    /**
     * Its suspend (MutablePreferences) shape fits DataStore's edit transform; each call overwrites
     * any earlier value under key.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        val timestamp = Clock.System.now().toEpochMilliseconds()
        preferences[key] = timestamp
    }
}
