/*
 * Renders the bank linking screen after applying two optional route settings. A preferred config
 * id that matches a known config is dispatched as the active config, provided a SIM subscription
 * is active. An afterLinking value installs a listener that navigates once LinkBankSucceeded
 * arrives. The dispatch runs directly in composition, so it is repeated on each recomposition.
 */
package zenlalor

import androidx.compose.runtime.Composable
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.core.state.BankEvents
import app.ephone.navigation.routes.BankRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.bank.analytics.BankEventStore
import lanmetec.BankHomeHandler
import bankscreens.BankLinkScreen
import presentation.BankPagePresenter as BankLinkState
import app.redux.flow.DisposableEntityEffect
import org.koin.core.scope.Scope
import optional.Optional as RouteEntry

class BankLinkRouteContent(private val scope: Scope) {
  @Composable
  operator fun invoke(routeParam: RouteEntry<BankRouteParam>) {
    val bankState = scope.get<BankEntityStore>()
    val simState = scope.get<SimSubscriptionSwitcherStore>()
    val bankEvents = scope.get<BankEventStore>()
    val param = routeParam.value
    // All three checks must pass; an unknown config id or no active subscription skips the
    // dispatch without any error.
    if (param?.preferredBankConfig != null) {
      val activeSubscription = simState.currentSubscription.value
      if (activeSubscription != null) {
        val matchedConfig = bankState.bankConfigs.firstOrNull { it.id == param.preferredBankConfig }
        if (matchedConfig != null) {
          bankEvents.dispatch(BankEvents.ChangedActiveConfig(matchedConfig, activeSubscription))
        }
      }
    }
    // With no afterLinking value, no listener is installed and a successful link does not navigate
    // from here.
    param?.afterLinking?.run {
      bankEvents.DisposableEntityEffect(
        effect = LinkBankSucceededHandler(
            navigator = scope.get<NavigationStore>(),
            afterLinking = this
          )::handleEvent,
      )
    }
    // The presenter comes from Koin rather than from the route, so the route argument only affects
    // the steps above.
    BankLinkScreen(
        bankEvents = scope.get<BankEventStore>(),
        state = scope.get<BankLinkState>(),
        bankHomeHandler = scope.get<BankHomeHandler>(),
      ).Content()
  }
}
