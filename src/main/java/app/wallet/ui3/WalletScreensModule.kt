package app.wallet.ui3

import app.ephone.navigation.routes.WalletActionSuccessPageRouteParam
import app.ephone.wallet.core.state.airtime.BuyAirtimeEventHandler
import navigation.ComposableRoute
import navigation.create
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import routes.WalletRoutes
import viewmodel.WalletBuyAirtimeViewModel
import viewmodel.WalletBuyAirtimeViewModel as ViewModelAirtime
import wallet.BuyAirtimeActions
import wallet.BuyAirtimeHandler
import wallet.presentation.BuyAirtimePagePresenter

/**
 * The rest of walletModule's bindings, moved here as they were: the wallet pages (buy airtime,
 * action success; the home, action-category and send-money routes are back in walletModule), the
 * buy-airtime store and its handlers.
 * They wait on those classes (build-excludes.txt names them); walletModule loads without them (the
 * WalletSession and WalletPreferences bindings are back in walletModule).
 * Once this file compiles, KoinConfigurer lists walletScreensModule after walletModule.
 */
val walletScreensModule = module {
    single<BuyAirtimeEventHandler>(definition = AirtimeStateDefinition)
    single<WalletBuyAirtimeViewModel>(definition = AirtimeViewModelDefinition)
    // Every ComposableRoute is bound under its own route qualifier. Without distinct qualifiers,
    // later definitions would clash with earlier ones.
    single<BuyAirtimeActions> {
        BuyAirtimeHandler(
            navigationStore = get(),
            airtimeStore = get(),
            simSubscriptionSwitcherStore = get()
        )
    }
    single<BuyAirtimePagePresenter> { BuyAirtimePagePresenter(get(), get<ViewModelAirtime>(), get()) }
    single<ComposableRoute>(qualifier(WalletRoutes.walletBuyAirtimeRoute.name)) { AccountPreview() }
    single<ComposableRoute>(qualifier(WalletRoutes.walletActionSuccessPageRoute.name)) {
        ComposableRoute.create<WalletActionSuccessPageRouteParam> { param ->
            WalletActionSuccessScreenHolder.walletActionSuccessContent(param)
        }
    }
}
