package app.ephone.actions

import app.action.AppAction
import com.jalvelio.ephone.EPhoneApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BankSendMoneyActionProvider(private val application: EPhoneApplication) : Function2<Scope, ParametersHolder, AppAction<*>?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppAction<*>? {
        // Returns the application's current action, possibly null; scope and parameters are
        // ignored.
        return application.bankSendMoneyAction
    }
}
