/*
 * Koin definition that binds BankActionCategoryHandler to BankActionHandlerImpl, built from the
 * navigation store and the bank action store in the current scope.
 */
package zenlalor

import app.ephone.navigation.state.NavigationStore
import bankaction.BankActionStore
import lanmetec.BankActionCategoryHandler
import lanmetec.BankActionHandlerImpl
import org.koin.core.definition.Definition

object BankNavigationDefinition {
  val instance: Definition<BankActionCategoryHandler> = {
    BankActionHandlerImpl(
        navigationStore = get<NavigationStore>(),
        actionStore = get<BankActionStore>(),
      )
  }
}
