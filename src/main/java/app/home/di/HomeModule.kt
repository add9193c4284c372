/*
 * Registers the home feature's singletons in a Koin module, with each get() resolved from the
 * container when an instance is first created. Two composable routes are bound under the names
 * "HomePage" and "AboutUsPage" so they can be told apart.
 */
package app.home.di

import app.home.HomeStore
import app.onboarding.OnboardingRepository
import app.overlay.HomeOverlay
import b20.HomeScreenSettings
import c20.HomeScreenSettingsImpl
import com.jalvelio.ephone.modules.home.application.homeStore.HomeSettingsEffects
import navigation.ComposableRoute
import navigation.composableRoute
import org.koin.core.qualifier.named
import org.koin.dsl.module

val homeModule = module {
    single<HomeScreenSettings> {
        HomeScreenSettingsImpl(get())
    }
    single {
        HomeSettingsEffects(get())
    }
    single {
        HomeStore(get(), get())
    }
    single { OnboardingRepository(get()) }
    single { HomeOverlay(get(), get()) }

    // This binding gives no explicit type, so Koin registers it under the inferred return type of
    // composableRoute, whereas AboutUsPage is bound as ComposableRoute.
    single(named("HomePage")) {
        ComposableRoute.composableRoute(HomeRouteComposables.homeRouteComposable)
    }

    single<ComposableRoute>(named("AboutUsPage")) {
        ComposableRoute.composableRoute(HomeRouteComposables.aboutUsComposable)
    }
}
