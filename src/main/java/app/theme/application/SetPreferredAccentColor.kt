package app.theme.application

import android.app.Application
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.settings.storage.AppDataStores.settingDatastore
import org.koin.core.context.GlobalContext

/**
 * Application-layer use case: Set User's Preferred Accent Color.
 *
 * @param accentColor Preferred Accent Color
 */
class SetPreferredAccentColor(private val accentColor: String){

    /**
     * Saves the preferred accent color.
     *
     */

    suspend operator fun invoke(): Preferences {
        val context = GlobalContext.get().get<Application>()
        val prefs = context.settingDatastore
        // edit applies the change atomically and returns the preferences after it. The colour
        // string is stored exactly as given.
        val storeValue = prefs.edit{it[PreferenceKeys.accentColorKey] = accentColor }
        return  storeValue
}
}
