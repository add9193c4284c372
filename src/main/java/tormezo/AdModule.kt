/*
 * Registers the ad feature with Koin: AdServiceImpl serves as the AdConfigStore, and AdEffects and
 * AdStore are singletons built from injected dependencies. The ad dialog's route is registered
 * under its route name and shares that AdStore.
 */
package tormezo

import services.AdConfigStore
import services.AdServiceImpl
import routes.AdDialogRoute
import adsui.dismissDialogIfVisible
import androidx.compose.runtime.LaunchedEffect
import app.ephone.ads.state.AdEffects
import app.ephone.ads.state.AdEvents
import app.ephone.ads.state.AdStore
import navigation.ComposableRoute
import navigation.of
import org.koin.core.qualifier.named
import org.koin.dsl.module

val adModule = module {

    single<AdConfigStore> { AdServiceImpl(get()) }

    single<AdEffects> { AdEffects(get()) }

    single<AdStore> { AdStore(get(), get()) }

    single<ComposableRoute>(named(AdDialogRoute.route.name)) {
        val adStore: AdStore = get()
        ComposableRoute.of {
            // LaunchedEffect keyed on Unit dispatches OnShowDialog once when the route enters
            // composition, not on each recomposition.
            LaunchedEffect(Unit) { adStore.dispatch(AdEvents.OnShowDialog) }
            dismissDialogIfVisible()
        }
    }

}
