/*
 * Koin module wiring theme singletons: PreferencesRepository bound as UssdEffects, passed to
 * ThemeEffectHandler, which is passed to ThemeStore.
 */
package bl

import app.ephone.theme.application.state.ThemeEffectHandler
import app.ephone.theme.application.state.ThemeStore
import effects.UssdEffects
import app.theme.application.PreferencesRepository
import org.koin.dsl.module

val themeModule = module {
    single<UssdEffects> { PreferencesRepository() }

    single { ThemeEffectHandler(get<UssdEffects>()) }

    single { ThemeStore(get<ThemeEffectHandler>()) }
}
