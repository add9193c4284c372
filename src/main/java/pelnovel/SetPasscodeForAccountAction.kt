/*
 * Puts an account's passcode into a preferences edit passed in by the caller; nothing is saved
 * unless the caller runs this inside a DataStore edit.
 */
package pelnovel

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

public class SetPasscodeForAccountAction(
    private val accountId: String,
    private val passcode: String,
) {
    public suspend operator fun invoke(editObject: MutablePreferences) {
        // The suffix keeps this key apart from the bare account id key that holds lock timing.
        editObject[stringPreferencesKey(accountId + PASSCODE_DATASTORE_EXT)] = passcode
    }

    private companion object {
        private const val PASSCODE_DATASTORE_EXT: String = "-passcode"
    }
}
