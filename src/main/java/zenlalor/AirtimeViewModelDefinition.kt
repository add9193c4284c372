/*
 * Koin definition wrapping the scope's BuyAirtimeEffects in a new BankBuyAirtimeStore.
 */
package zenlalor

import app.airtime.flow.BankBuyAirtimeStore
import app.ephone.banking.core.state.airtime.BuyAirtimeEffects
import org.koin.core.definition.Definition

object AirtimeViewModelDefinition {
  val instance: Definition<BankBuyAirtimeStore> = {
    BankBuyAirtimeStore(get<BuyAirtimeEffects>())
  }
}
