package app.wallet.ui3

import app.ephone.navigation.routes.WalletActionSuccessPageRouteParam
import app.ephone.navigation.routes.WalletSendMoneyRouteParam
import app.ephone.wallet.core.state.airtime.BuyAirtimeEventHandler
import app.wallet.result.WalletPreferences
import app.wallet.result.WalletSession
import app.wallet.setting.WalletEffectPortImpl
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
 * The rest of walletModule's bindings, moved here as they were: the wallet pages (home, action
 * category, send money, buy airtime, action success), the buy-airtime store and its handlers, and
 * the WalletSession (WalletEffectPortImpl, which needs the SIM's phone number: FetchPhoneNumberStore) and
 * the WalletPreferences (WalletSettingServiceImpl, which opens the wallet selector, DalreNorActivity).
 * They wait on those classes (build-excludes.txt names them); walletModule loads without them.
 * Once this file compiles, KoinConfigurer lists walletScreensModule after walletModule.
 */
val walletScreensModule = module {
    single<WalletPreferences>(definition = WalletContextDefinition.instance)
    // Both this service and its processor are singletons, so they are created once, on first
    // resolution.
    single<WalletSession> {
        WalletEffectPortImpl(
            navigationStore = get(),
            accountStore = get(),
            fetchPhoneNumberStore = get(),
            serviceProcessor = get(qualifier("AccountWalletServiceProcessor"))
        )
    }
    single<BuyAirtimeEventHandler>(definition = AirtimeStateDefinition)
    single<WalletBuyAirtimeViewModel>(definition = AirtimeViewModelDefinition)
    // Every ComposableRoute is bound under its own route qualifier. Without distinct qualifiers,
    // later definitions would clash with earlier ones.
    single<ComposableRoute>(qualifier(WalletRoutes.walletRoute.route)) { WalletNavigationGraph(get(), get()) }
    single<ComposableRoute>(qualifier(WalletRoutes.walletActionCategoryRoute.route), definition = ActionCategoryComposeDefinition)
    single<ComposableRoute>(qualifier(WalletRoutes.walletSendMoneyRoute.route)) {
        // The get() inside the lambda is resolved when the lambda runs, not when this definition
        // is created.
        ComposableRoute.create<WalletSendMoneyRouteParam> { param ->
            SendMoneyScreen(this@single)(param)
        }
    }
    single<BuyAirtimeActions> {
        BuyAirtimeHandler(
            navigationStore = get(),
            airtimeStore = get(),
            simSubscriptionSwitcherStore = get()
        )
    }
    single<BuyAirtimePagePresenter> { BuyAirtimePagePresenter(get(), get<ViewModelAirtime>(), get()) }
    single<ComposableRoute>(qualifier(WalletRoutes.walletBuyAirtimeRoute.route)) { AccountPreview() }
    single<ComposableRoute>(qualifier(WalletRoutes.walletActionSuccessPageRoute.route)) {
        ComposableRoute.create<WalletActionSuccessPageRouteParam> { param ->
            WalletActionSuccessScreenHolder.walletActionSuccessContent(param)
        }
    }
}
