/*
 * Defines the string preference key holding the stored auto-recording mode name.
 */
package app.recording.adapters

import androidx.datastore.preferences.core.stringPreferencesKey

object RecordingPrefs {
    val CALL_RECORDING_OPTION_KEY = stringPreferencesKey("call_recording_option_pref_key")
}
