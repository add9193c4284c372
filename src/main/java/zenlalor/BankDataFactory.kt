/*
 * Builds the send-money page presenter as a Koin definition function. It resolves the send-money
 * store and the bank entity store from the calling scope and does not use the definition
 * parameters.
 */
package zenlalor

import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.ui.presentation.SendMoneyPagePresenter as SendMoneyPageProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sendmoney.flow.BankSendMoneyStore

object BankDataFactory :
    (Scope, ParametersHolder) -> SendMoneyPageProvider {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SendMoneyPageProvider {
        return SendMoneyPageProvider(
            bankSendMoneyStore = scope.get<BankSendMoneyStore>(),
            bankEntityStore = scope.get<BankEntityStore>(),
        )
    }

}
