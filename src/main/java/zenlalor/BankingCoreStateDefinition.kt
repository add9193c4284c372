/*
 * Koin definition that builds BankEffects from seven dependencies resolved by type: two stores,
 * two repositories, two services and the bank effect port.
 */
package zenlalor

import app.ephone.banking.core.state.BankEffects
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val bankingCoreStateDefinition: (Scope, ParametersHolder) -> BankEffects = { scope, _ ->
    BankEffects(
        bankEntityStore = scope.get(),
        simSubscriptionSwitcherStore = scope.get(),
        bankAccountRepository = scope.get(),
        bankConfigRepository = scope.get(),
        bankService = scope.get(),
        bankSettingService = scope.get(),
        bankEffectPort = scope.get()
    )
}
