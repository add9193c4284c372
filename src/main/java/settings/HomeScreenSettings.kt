package settings

/**
 * The home screen's own settings. HomeSettingsEffects writes the "open on the keypad" choice here when
 * HomeEvents.OpenOnTelsaRioSettingChanged passes through the home store.
 */
interface HomeScreenSettings {
    suspend fun update(openOnTelsaRio: Boolean)
}
