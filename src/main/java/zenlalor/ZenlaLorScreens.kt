package zenlalor

import navigation.ComposableRoute
import org.koin.core.qualifier.named
import org.koin.dsl.module
import routes.BankRoutes

/**
 * The rest of zenlaLor's bindings, moved here as they were: the bank pages (send money; the home, action-category
 * and buy-airtime routes are back in zenlaLor). They wait on those classes (build-excludes.txt names them); zenlaLor
 * loads without them (the airtime bindings that need the SIM's phone number are back in zenlaLor).
 * Once this file compiles, KoinConfigurer lists zenlaLorScreens after zenlaLor.
 */
val zenlaLorScreens = module {
    // Screens are keyed by their route name, as RouteDestination.Content looks them up, and each name
    // must be distinct among these bindings.
    single<ComposableRoute>(named(BankRoutes.bankSendMoneyRoute.name), definition = BankUiDefinition)
}
