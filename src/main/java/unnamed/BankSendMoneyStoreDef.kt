/*
 * Definition behind bankModule's send-money EventFlowSource singleton: invoke returns
 * SendMoneyReducers and reads neither its scope nor its parameters.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ephone.banking.core.state.sendMoney.SendMoneyReducers

object BankSendMoneyStoreDef : Function2<Scope, ParametersHolder, SendMoneyReducers> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SendMoneyReducers {
        return SendMoneyReducers
    }
}
