/*
 * Builds the bank selector store around the selector effects resolved from the same Koin scope, so
 * the effects must be registered there for invoke to succeed.
 */
package zenlalor

import app.ephone.banking.core.state.selector.BankSelectorEffects
import app.ephone.banking.core.state.selector.BankSelectorStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SelectorViewModelFactory : (Scope, ParametersHolder) -> BankSelectorStore {

    override fun invoke(scope: Scope, params: ParametersHolder): BankSelectorStore {
        val effects = scope.get<BankSelectorEffects>()
        return BankSelectorStore(effects = effects)
    }

    companion object {
        val instance = SelectorViewModelFactory()
    }

}
