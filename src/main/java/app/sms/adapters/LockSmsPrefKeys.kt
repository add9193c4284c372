/*
 * Defines the boolean DataStore key that records the SMS lock setting.
 */
package app.sms.adapters

import androidx.datastore.preferences.core.booleanPreferencesKey

internal object LockSmsPrefKeys {
    val lockSmsKey = booleanPreferencesKey(name = "lock_sms_pref")
}
