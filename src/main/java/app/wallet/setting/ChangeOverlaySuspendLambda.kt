/*
 * Sets the boolean preference wallet_overlay to the flag captured at construction each time it is
 * invoked on a mutable preferences set.
 */
package app.wallet.setting

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

private class ChangeOverlaySuspendLambda(
    private val enabled: Boolean
) : suspend (MutablePreferences) -> Unit {

    override suspend operator fun invoke(settings: MutablePreferences) {
        settings[booleanPreferencesKey("wallet_overlay")] = enabled
    }
}
