package app.ephone.actions

import com.jalvelio.ephone.EPhoneApplication
import org.koin.core.scope.Scope

/**
 * Koin definition that ignores scope and parameters and returns the application's
 * walletSendMoneyAction.
 */
class AppPrimaryServiceProvider(
    private val application: EPhoneApplication
) : (Scope, pa0.a_2) -> Any {

    override fun invoke(scope: Scope, parameters: pa0.a_2): Any {
        return application.walletSendMoneyAction
    }

}
