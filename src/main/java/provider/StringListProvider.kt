package provider

import account.constraint.Constraint
import account.constraint.ResolutionResult
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.navigation.routes.AccountLoginPageRouteParam
import app.ephone.navigation.routes.ChooseAccountPageRouteParam
import navigation.NavCommand
import navigation.NavDestination
import navigation.NavGuard
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import routes.AccountLoginPageRoute
import routes.ChooseAccountPageRoute

/**
 * The airtime page's guard (the airtime module binds it as "AirtimePageNavGuard"): the page needs an
 * account that meets the constraints mapper gives for the page's URL (the page itself fails without
 * one). A found account lets the push through; an account that misses something goes to the page that
 * fulfils it (the edit-account page, which returns to the URL); several accounts go to the account
 * chooser and none to the login page, both returning to the URL.
 */
class StringListProvider(private val mapper: (String) -> Constraint) : NavGuard, KoinComponent {
    override suspend fun activate(destination: NavDestination): NavCommand {
        val url = destination.toUrl()
        val state = get<AccountStore>().currentState
        return when (val result = mapper(url).resolve(state.accounts.toList(), state.activeAccountId.orNull())) {
            is ResolutionResult.Found -> NavCommand.NavCommandPush(destination)
            is ResolutionResult.NeedsFulfillment -> NavCommand.NavCommandPush(result.result.fulfillment)
            is ResolutionResult.NeedsChoice -> NavCommand.NavCommandPush(
                NavDestination.RouteDestination(
                    ChooseAccountPageRoute.route,
                    ChooseAccountPageRouteParam(accountIds = result.account.map { it.accountId }, returnUrl = url)
                )
            )
            ResolutionResult.NotFound -> NavCommand.NavCommandPush(
                NavDestination.RouteDestination(AccountLoginPageRoute.route, AccountLoginPageRouteParam(returnUrl = url))
            )
        }
    }
}
