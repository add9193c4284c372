/*
 * Zero-argument action that pushes the account detail route through NavigationStoreLauncher. It
 * passes the active account's id from the signed-in state captured at construction.
 */
package app.auth2

import app.ephone.navigation.routes.AccountDetailPageRouteParam
import app.ephone.navigation.state.NavigationStoreLauncher
import routes.AccountDetailPageRoute

internal class OpenAccountDetailAction(
    private val state: AccountPageState.SignedIn,
) : () -> Unit {
    override fun invoke() {
        NavigationStoreLauncher.pushRoute(
            AccountDetailPageRoute.route,
            AccountDetailPageRouteParam(state.activeAccount.id),
        )
    }
}
