/*
 * Koin definition that binds SendMoneyHandler to SendMoneyHandlerImpl, built from the navigation
 * store and the send-money store resolved in the current scope.
 */
package zenlalor

import app.ephone.navigation.state.NavigationStore
import lanmetec.SendMoneyHandler
import lanmetec.SendMoneyHandlerImpl
import org.koin.core.definition.Definition
import sendmoney.flow.BankSendMoneyStore

object BankRouteDefinition {
  val instance: Definition<SendMoneyHandler> = {
    SendMoneyHandlerImpl(
        navigationStore = get<NavigationStore>(),
        bankSendMoneyStore = get<BankSendMoneyStore>(),
      )
  }
}
