/*
 * Registers the settings screen as a single Koin route, qualified by "SettingsPage".
 */
package settings

import navigation.ComposableRoute
import navigation.composableRoute
import org.koin.core.qualifier.named
import org.koin.dsl.module

val settingsModule = module {
    single(named("SettingsPage")) {
        ComposableRoute.composableRoute(SettingsScreens.settingsContent)
    }
}
