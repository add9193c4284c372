/*
 * Koin definition that ignores its scope and parameters and returns the application's
 * walletSendMoneyAction cast to a two-argument function; the cast throws if it isn't one.
 */
package app.ephone.actions

import com.jalvelio.ephone.EPhoneApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppPrimaryServiceProvider(
    private val application: EPhoneApplication
) : (Scope, ParametersHolder) -> Function2<*, *, *> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Function2<*, *, *> {
        return application.walletSendMoneyAction as Function2<*, *, *>
    }

}
