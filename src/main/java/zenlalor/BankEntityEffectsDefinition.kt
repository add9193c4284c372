/*
 * Koin definition that builds BankEntityEffects from the bank config repository and the bank
 * account repository, both resolved in the current scope.
 */
package zenlalor

import app.ephone.banking.core.state.BankEntityEffects
import app.bank.ussd.BankAccountRepository
import app.bank.ussd.BankConfigRepository
import org.koin.core.definition.Definition

object BankEntityEffectsDefinition {
  val instance: Definition<BankEntityEffects> = {
    BankEntityEffects(
        repository = get<BankConfigRepository>(),
        accountRepository = get<BankAccountRepository>(),
      )
  }
}
