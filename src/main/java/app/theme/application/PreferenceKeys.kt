/*
 * String DataStore preference keys for the stored theme and accent color.
 */
package app.theme.application

import androidx.datastore.preferences.core.stringPreferencesKey as stringKey

object PreferenceKeys {
    val themeKey = stringKey("user_theme_pref_key")
    val accentColorKey = stringKey("user_accent_color_pref_key")
}
