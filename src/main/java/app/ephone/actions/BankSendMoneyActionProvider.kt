/*
 * Acts as a Koin definition that returns the application's bank send-money action, cast to a
 * two-argument function; scope and parameters go unused.
 */
package app.ephone.actions

import app.action.AppAction
import com.jalvelio.ephone.EPhoneApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BankSendMoneyActionProvider(private val application: EPhoneApplication) : Function2<Scope, ParametersHolder, Function2<*, *, *>> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Function2<*, *, *> {
        return application.bankSendMoneyAction as Function2<*, *, *>
    }
}
