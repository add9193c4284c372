/*
 * Immutable state held by BankActionStore. A newly constructed instance is the starting state: no
 * action running, nothing selected, no failure and an empty actions map.
 */
package bankaction

import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankAction
import app.bank.ussd.BankError
import optional.Empty
import optional.Optional
import redux.State

data class BankActionState(
  val successful: Boolean = false,
  val actionRunning: Boolean = false,
  val currentAccountInUse: Optional<BankAccount> = Empty,
  val currentCategoryTab: Optional<BankAction.Category> = Empty,
  val actions: Map<String, List<BankAction.Category>> = mapOf(),
  val actionFailure: BankError? = null,
  val inputDialogState: Optional<UssdInputState> = Empty
) : State
