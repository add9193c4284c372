/*
 * LaunchedEffect body that finds the route's account among the bank entity store's accounts and
 * dispatches it to the action store as the currently used account.
 */
package zenlalor

import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.core.state.action.BankActionEvents
import app.ephone.navigation.routes.BankActionCategoryRouteParam
import bankaction.BankActionStore
import kotlinx.coroutines.CoroutineScope

class SetCurrentAccountLambda(
  private val bankState: BankEntityStore,
  private val routeParam: BankActionCategoryRouteParam,
  private val actionState: BankActionStore,
) {
  /**
   * Only the first account with a matching id is used; an id with no match dispatches nothing.
   */
  suspend operator fun invoke(coroutineScope: CoroutineScope) {
    bankState.bankAccounts.firstOrNull { it.id == routeParam.accountId }
      ?.run { actionState.dispatch(BankActionEvents.SetCurrentlyUsedAccount(this)) }
  }
}
