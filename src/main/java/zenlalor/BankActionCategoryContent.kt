/*
 * Renders the bank action category screen for a route argument. It resolves the action and bank
 * stores from Koin, sets the current account once per account id, and picks the category from the
 * actions listed under the route's config id. A presenter built from that category goes to
 * BankActionCategoryScreen together with the category handler.
 */
package zenlalor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.navigation.routes.BankActionCategoryRouteParam
import bankaction.BankActionStore
import lanmetec.ActionCategoryHandler
import bankscreens.BankActionCategoryScreen
import presentation.BankActionCategoryPagePresenter as ActionCategoryState
import org.koin.core.scope.Scope
import optional.Optional as RouteEntry

class BankActionCategoryContent(private val scope: Scope) {
  @Composable
  operator fun invoke(routeParam: RouteEntry<BankActionCategoryRouteParam>) {
    val actionState = scope.get<BankActionStore>()
    val bankState = scope.get<BankEntityStore>()
    // A missing route value throws IllegalArgumentException with this message instead of
    // rendering.
    val param = requireNotNull(routeParam.value) { "Bank action category param is required" }
    // Keyed on accountId, so the account is set again only when the id changes, not on every
    // recomposition.
    LaunchedEffect(key1 = param.accountId, block = SetCurrentAccountLambda(bankState, param, actionState)::invoke)
    // An unknown configId yields an empty list, so both lookups below miss and category is null.
    val actions = actionState.currentState.actions[param.configId].orEmpty()
    // Keyed on the whole param: actions that change while param stays the same do not reach the
    // presenter until some route field changes.
    val affectedAction = remember(param) {
      ActionCategoryState(
        // Falls back to the "more_actions" category when the requested one is absent
        category =
          actions.firstOrNull { it.id == param.category }
            ?: actions.firstOrNull { it.id == "more_actions" },
        actionStore = actionState,
        bankEntityStore = scope.get<BankEntityStore>(),
      )
    }
    BankActionCategoryScreen(
        state = affectedAction,
        actionHandler = scope.get<ActionCategoryHandler>(),
      ).Content()
  }
}
