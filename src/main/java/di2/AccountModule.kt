/*
 * Assembles the account Koin module from its service and page declaration blocks; routeToReturnUrl
 * pops the current screen when no return link is given, and otherwise pushes that link with
 * defaultStartUrl in its options.
 */
package di2

import app.ephone.navigation.state.NavigationStore
import navigation.NavDestination
import navigation.RouteDestination
import navigation.NavigationOptions
import org.koin.core.module.Module
import org.koin.dsl.module

@JvmField
val accountDiModule: Module = module {
    AccountModuleDeclaration()
    AccountPageDeclarations()
}

fun routeToReturnUrl(defaultStartUrl: RouteDestination<*>, returnUrl: String?) {
    if (returnUrl == null) NavigationStore.popCurrent()
    else NavigationStore.push(
        NavDestination.LinkDestination(returnUrl, NavigationOptions(defaultStartUrl, true))
    )
}
