/*
 * Koin definition that builds BankActionHandler from the USSD session gateway, SIM switcher,
 * transfer service and bank entity store. NavigateToBankActionSuccess is passed as the last
 * argument, and all arguments are positional, so their order must match the constructor.
 */
package zenlalor

import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.core.state.action.BankActionHandler
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.bank.ussd.BankTransferService
import org.koin.core.definition.Definition
import d9.UssdSessionGateway

object BankActionStateDefinition {
  val instance: Definition<BankActionHandler> = {
    BankActionHandler(
        get<UssdSessionGateway>(),
        get<SimSubscriptionSwitcherStore>(),
        get<BankTransferService>(),
        get<BankEntityStore>(),
        NavigateToBankActionSuccess,
      )
  }
}
