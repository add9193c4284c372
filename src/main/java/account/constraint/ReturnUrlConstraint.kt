/*
 * Constraint requiring that an account's profile has a name. An account without one gets a route
 * to the edit-account page for the full-name field, carrying the return URL. Named accounts are
 * Unresolved, and since Satisfied is never returned, no account is filtered out.
 */
package account.constraint

import account.SignedInAccount
import app.ephone.navigation.routes.EditAccountPageRouteParam
import routes.EditAccountPageRoute
import navigation.NavDestination
import optional.Optional

class ReturnUrlConstraint(private val returnUrl: String) : Constraint {

    override fun resolve(accounts: Collection<SignedInAccount>, accountId: String?): ResolutionResult =
        Constraint.ConstraintResolver.resolve(
            constraint = this,
            accounts = accounts,
            accountId = accountId
        )

    override fun and(other: Constraint): AndConstraint =
        AndConstraint(this, other)

    /**
     * The route parameters include the account's id, so the edit page targets the evaluated
     * account.
     */
    override fun evaluate(account: SignedInAccount): ConstraintResult = when(val profile = account.profile.name){
        is Optional.Empty -> {
            ConstraintResult.NeedsFulfillment(
                NavDestination.RouteDestination(EditAccountPageRoute.route,
                    EditAccountPageRouteParam(
                        accountId = account.accountId,
                        field = "FULL_NAME",
                        returnUrl = returnUrl,
                    )
                )
            )
        }
        is Optional.Loaded<*> -> ConstraintResult.Unresolved
    }
}
