/*
 * Groups the wallet service destinations: the base "/services/wallet" page plus the category,
 * success, send-money and buy-airtime pages, each typed by its own parameter class. The layout
 * matches the bank routes. Only walletRoute sets a navGuard. WalletNavGuard looks up the Koin
 * guard named "WalletNavGuard" through GlobalContext on every activation, so Koin must be started,
 * and that named guard registered, before this route is activated.
 */
package routes

import app.ephone.navigation.routes.WalletActionCategoryRouteParam
import app.ephone.navigation.routes.WalletActionSuccessPageRouteParam
import app.ephone.navigation.routes.WalletBuyAirtimeRouteParam
import app.ephone.navigation.routes.WalletRouteParam
import app.ephone.navigation.routes.WalletSendMoneyRouteParam
import navigation.RouteDestination

object WalletRoutes {
    /**
     * The only guarded wallet route; the other four are declared without a navGuard argument.
     */
    val walletRoute = RouteDestination<WalletRouteParam>(
        route = "/services/wallet",
        name = "WalletRoute",
        navGuard = WalletNavGuard,
        paramClass = WalletRouteParam::class,
    )
    val walletActionCategoryRoute = RouteDestination<WalletActionCategoryRouteParam>(
        route = "/services/wallet/category",
        name = "WalletActionCategoryRoute",
        paramClass = WalletActionCategoryRouteParam::class,
    )
    val walletActionSuccessPageRoute = RouteDestination<WalletActionSuccessPageRouteParam>(
        route = "/service/wallet/action/success",
        name = "WalletActionSuccessPageRoute",
        paramClass = WalletActionSuccessPageRouteParam::class,
    )
    /**
     * Send-money and buy-airtime are sibling segments under "/services/wallet", mirroring the bank
     * send-money and buy-airtime paths.
     */
    val walletSendMoneyRoute = RouteDestination<WalletSendMoneyRouteParam>(
        route = "/services/wallet/send-money",
        name = "WalletSendMoneyRoute",
        paramClass = WalletSendMoneyRouteParam::class,
    )
    val walletBuyAirtimeRoute = RouteDestination<WalletBuyAirtimeRouteParam>(
        route = "/services/wallet/buy-airtime",
        name = "WalletBuyAirtimeRoute",
        paramClass = WalletBuyAirtimeRouteParam::class,
    )
}
