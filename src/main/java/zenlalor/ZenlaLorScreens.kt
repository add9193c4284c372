package zenlalor

import navigation.ComposableRoute
import org.koin.core.qualifier.named
import org.koin.dsl.module
import routes.BankRoutes

/**
 * The rest of zenlaLor's bindings, moved here as they were: the bank pages (home, action category,
 * send money, buy airtime). They wait on those classes (build-excludes.txt names them); zenlaLor
 * loads without them (the airtime bindings that need the SIM's phone number are back in zenlaLor).
 * Once this file compiles, KoinConfigurer lists zenlaLorScreens after zenlaLor.
 */
val zenlaLorScreens = module {
    // Screens are keyed by their route string, so lookups use named(route), and each route string
    // must be distinct among these bindings.
    single<ComposableRoute>(named(BankRoutes.bankRoute.route), definition = BankLinkRouteComposable.instance)
    single<ComposableRoute>(named(BankRoutes.bankActionCategoryRoute.route), definition = BankActionCategoryComposable.instance)
    single<ComposableRoute>(named(BankRoutes.bankSendMoneyRoute.route), definition = BankUiDefinition)
    single<ComposableRoute>(named(BankRoutes.bankBuyAirtimeRoute.route), definition = BankScreenContentFactory.instance)
}
