package settings

import kotlinx.coroutines.flow.Flow

/**
 * The home screen's own settings. HomeSettingsEffects writes the "open on the keypad" choice here when
 * HomeEvents.OpenOnDialerPadSettingChanged passes through the home store; MainActivity reads it at start.
 */
interface HomeScreenSettings {
    suspend fun update(openOnDialerPad: Boolean)

    val openDialPadPreference: Flow<Boolean>
}
