/*
 * Creates the bank selector effects for a Koin scope. invoke resolves the SIM subscription
 * switcher store, the bank entity store and the bank client from the scope. It passes them to the
 * constructor by position, so their order must match its parameter order. The params argument is
 * unused.
 */
package zenlalor

import app.bank.ussd.BankClient
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.core.state.selector.BankSelectorEffects
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SelectorStateFactory : (Scope, ParametersHolder) -> BankSelectorEffects {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): BankSelectorEffects {
        val simSubscriptionStore = scope.get<SimSubscriptionSwitcherStore>()
        val entityStore = scope.get<BankEntityStore>()
        val bankClient = scope.get<BankClient>()

        return BankSelectorEffects(simSubscriptionStore, entityStore, bankClient)
    }

    companion object {
        val instance = SelectorStateFactory()
    }

}
