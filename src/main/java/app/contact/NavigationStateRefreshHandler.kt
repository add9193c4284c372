/*
 * Pops the navigation store, which is fetched from global Koin on every call rather than at
 * construction.
 */
package app.contact

import app.ephone.navigation.state.NavigationStore
import org.koin.core.context.GlobalContext

private object NavigationStateRefreshHandler : Function0<Unit> by {
  val koin = GlobalContext.get()
  koin.get<NavigationStore>().pop()
}
