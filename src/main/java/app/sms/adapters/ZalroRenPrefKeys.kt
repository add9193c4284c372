package app.sms.adapters

import androidx.datastore.preferences.core.stringPreferencesKey

internal object ZalroRenPrefKeys {
    /**
     * This name identifies stored values; changing it makes reads fall back to AS_POPUP_DIALOG.
     */
    val zalroRenShowStringKey = stringPreferencesKey("flash_sms_show_string_pref")
}
