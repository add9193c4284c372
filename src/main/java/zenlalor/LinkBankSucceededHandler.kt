/*
 * Handles bank events: on LinkBankSucceeded it pushes a link destination built from the
 * afterLinking string onto the navigation store. Every other event is ignored.
 */
package zenlalor

import app.ephone.banking.core.state.BankEvents
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import navigation.NavDestination as Destination

class LinkBankSucceededHandler(
  private val navigator: NavigationStore,
  private val afterLinking: String,
) {
  suspend fun handleEvent(event: BankEvents) {
    if (event is BankEvents.LinkBankSucceeded) {
      return navigator.dispatch(
        NavigationEvents.PushRequested(
          Destination.LinkDestination(afterLinking, null)
        )
      )
    }
  }
}
