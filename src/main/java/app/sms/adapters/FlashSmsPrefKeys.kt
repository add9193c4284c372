/*
 * Defines the string DataStore key that holds the stored flash SMS option name.
 */
package app.sms.adapters

import androidx.datastore.preferences.core.stringPreferencesKey

internal object FlashSmsPrefKeys {
    val flashSmsShowStringKey = stringPreferencesKey("flash_sms_show_string_pref")
}
