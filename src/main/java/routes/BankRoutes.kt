/*
 * Groups the bank service destinations: the base "/services/bank" page plus the category, success,
 * send-money and buy-airtime pages, each typed by its own parameter class. Only bankRoute sets a
 * navGuard. BankNavGuard resolves the Koin guard named "BankNavGuard" through GlobalContext on
 * every activation, so Koin must already be started, and that named guard registered, before this
 * route is activated.
 */
package routes

import app.ephone.navigation.routes.BankActionCategoryRouteParam
import app.ephone.navigation.routes.BankActionSuccessPageRouteParam
import app.ephone.navigation.routes.BankBuyAirtimeRouteParam
import app.ephone.navigation.routes.BankRouteParam
import app.ephone.navigation.routes.BankSendMoneyRouteParam
import navigation.RouteDestination

object BankRoutes {
    /**
     * The only guarded bank route; BankNavGuard is an object, so every activation passes through
     * the same delegating instance.
     */
    val bankRoute = RouteDestination<BankRouteParam>(
        route = "/services/bank",
        name = "BankRoute",
        navGuard = BankNavGuard,
        paramClass = BankRouteParam::class,
    )
    val bankActionCategoryRoute = RouteDestination<BankActionCategoryRouteParam>(
        route = "/services/bank/category",
        name = "BankActionCategoryRoute",
        paramClass = BankActionCategoryRouteParam::class,
    )
    val bankActionSuccessPageRoute = RouteDestination<BankActionSuccessPageRouteParam>(
        route = "/service/bank/action/success",
        name = "BankActionSuccessPageRoute",
        paramClass = BankActionSuccessPageRouteParam::class,
    )
    /**
     * Send-money and buy-airtime are sibling segments under "/services/bank", each declared
     * without a guard of its own.
     */
    val bankSendMoneyRoute = RouteDestination<BankSendMoneyRouteParam>(
        route = "/services/bank/send-money",
        name = "BankSendMoneyRoute",
        paramClass = BankSendMoneyRouteParam::class,
    )
    val bankBuyAirtimeRoute = RouteDestination<BankBuyAirtimeRouteParam>(
        route = "/services/bank/buy-airtime",
        name = "BankBuyAirtimeRoute",
        paramClass = BankBuyAirtimeRouteParam::class,
    )
}
