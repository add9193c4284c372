/*
 * Koin definition that builds BuyAirtimeEffects from the SIM switcher, bank entity store and
 * transfer service resolved in the current scope.
 */
package zenlalor

import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.core.state.airtime.BuyAirtimeEffects
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.bank.ussd.BankTransferService
import org.koin.core.definition.Definition

object AirtimeStateDefinition {
  /**
   * The phone number provider keeps this scope, so FetchPhoneNumberStore is resolved on each
   * lookup, not when the effects are built.
   */
  val instance: Definition<BuyAirtimeEffects> = {
    BuyAirtimeEffects(
        simSubscriptionSwitcherStore = get<SimSubscriptionSwitcherStore>(),
        bankEntityStore = get<BankEntityStore>(),
        bankService = get<BankTransferService>(),
        phoneNumberProvider = FetchPhoneNumberLambda(this)::invoke,
      )
  }
}
