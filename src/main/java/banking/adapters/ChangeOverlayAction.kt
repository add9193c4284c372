package banking.adapters

import androidx.datastore.preferences.core.MutablePreferences
import app.state.PreferenceKeys

/**
 * Writes the bank overlay flag into the given preferences.
 */
class ChangeOverlayAction(
  private val enabled: Boolean,
) : suspend (MutablePreferences) -> Unit {
  override suspend fun invoke(prefs: MutablePreferences) {
    // Overwrites any earlier value; the key is created on first write.
    prefs[PreferenceKeys.booleanKey("bank_overlay")] = enabled
  }
}
