package app.wallet.ui3

import app.ephone.navigation.routes.WalletActionSuccessPageRouteParam
import navigation.ComposableRoute
import navigation.create
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import routes.WalletRoutes

/**
 * The rest of walletModule's bindings, moved here as they were: the wallet pages (buy airtime,
 * action success; the home, action-category and send-money routes, the buy-airtime store and its
 * handlers are back in walletModule).
 * KoinConfigurer lists walletScreensModule after walletModule.
 */
val walletScreensModule = module {
    // Every ComposableRoute is bound under its own route qualifier. Without distinct qualifiers,
    // later definitions would clash with earlier ones.
    single<ComposableRoute>(qualifier(WalletRoutes.walletBuyAirtimeRoute.name)) { AccountPreview() }
    single<ComposableRoute>(qualifier(WalletRoutes.walletActionSuccessPageRoute.name)) {
        ComposableRoute.create<WalletActionSuccessPageRouteParam> { param ->
            WalletActionSuccessScreenHolder.walletActionSuccessContent(param)
        }
    }
}
