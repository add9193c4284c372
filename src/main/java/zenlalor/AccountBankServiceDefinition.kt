/*
 * Koin definition that builds the bank effect port adapter, resolving both stores by type and its
 * service processor by the "AccountBankServiceProcessor" name qualifier.
 */
package zenlalor

import banking.adapters.BankEffectPortImpl as AccountBankServiceProcessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val accountBankServiceDefinition: (Scope, ParametersHolder) -> AccountBankServiceProcessor = { sc, _ ->
    AccountBankServiceProcessor(
        navigationStore = sc.get(),
        accountStore = sc.get(),
        serviceProcessor = sc.get(named("AccountBankServiceProcessor"))
    )
}
