/*
 * Creates the account bank service processor for a Koin scope. invoke fetches the bank entity
 * store and the bank account repository from that scope and passes them by position, in that
 * order, to the processor's constructor. The params argument is ignored.
 */
package zenlalor

import app.bank.ussd.BankAccountRepository
import app.ephone.banking.core.state.BankEntityStore
import banking.adapters.AccountBankServiceProcessorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BankAccountRepositoryFactory :
    (Scope, ParametersHolder) -> AccountBankServiceProcessorImpl {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): AccountBankServiceProcessorImpl {

        val configStore = scope.get<BankEntityStore>()
        val bankService = scope.get<BankAccountRepository>()

        return AccountBankServiceProcessorImpl(configStore, bankService)
    }

    companion object {
        val instance = BankAccountRepositoryFactory()
    }
}
