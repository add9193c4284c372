/*
 * Builds an effect that ignores both states and reacts only to ExitRequested, returning to the
 * login route parameter's returnUrl or, when the parameter or its URL is absent, popping the
 * current screen.
 */
package di2

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import app.ephone.feature.account.state.phoneLogin.PhoneLoginState
import app.ephone.navigation.routes.AccountLoginPageRouteParam
import optional.Optional
import routes.AccountLoginPageRoute

fun signInExitEffect(
    routeParam: Optional<AccountLoginPageRouteParam>
): suspend (PhoneLoginEvents, PhoneLoginState, PhoneLoginState) -> Unit = { events, _, _ ->
    if (events is PhoneLoginEvents.SignInEvents.ExitRequested) routeToReturnUrl(
        AccountLoginPageRoute.route,
        routeParam.orNull()?.returnUrl
    )
}
