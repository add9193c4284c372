/*
 * Wraps the send-money event handler, resolved from the Koin scope, in a bank send-money store;
 * the handler must be resolvable in that scope, and the params argument is ignored.
 */
package zenlalor

import app.ephone.banking.core.state.sendMoney.SendMoneyEventHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sendmoney.flow.BankSendMoneyStore

class SendMoneyFacadeFactory : (Scope, ParametersHolder) -> BankSendMoneyStore {

    override fun invoke(scope: Scope, param: ParametersHolder): BankSendMoneyStore {
        val effects = scope.get<SendMoneyEventHandler>()
        return BankSendMoneyStore(effects = effects)
    }

    companion object {
        val instance = SendMoneyFacadeFactory()
    }
}
