/*
 * Koin definition wrapping the scope's BankActionHandler in a new BankActionStore.
 */
package zenlalor

import app.ephone.banking.core.state.action.BankActionHandler
import bankaction.BankActionStore
import org.koin.core.definition.Definition

object BankActionStoreDefinition {
  val instance: Definition<BankActionStore> = {
    BankActionStore(get<BankActionHandler>())
  }
}
