/*
 * Builds a read-only snapshot for the account summary screen from the bank state and the SIM
 * selection, all computed once at construction. The active SIM's operator id filters the bank
 * configurations and drives the choice of selected config.
 */
package app.banking.home

import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.BankTransaction
import app.ephone.banking.core.state.BankState
import app.ephone.banking.core.state.BankStatus
import app.telecom.sim.SimSubscription
import analytics.phonenumbers.SimSubscriptionsState
import app.ui.common.StateListener
import garlador.SimSubscriptionSwitcherState
import bankaction.UssdInputState
import optional.Empty
import optional.Loaded
import optional.Optional
import optional.toOptional

class AccountSummaryState(
  val appState : BankState,
  simSwitcherState: SimSubscriptionSwitcherState,
  val simSubscription: SimSubscriptionsState,
  val simListener : UssdInputState?
) : StateListener {

  /**
   * An empty switcher selection falls back to the first known subscription; with none, this stays
   * Empty, so the configs become empty and selectedConfig null.
   */
  val activeSimResult: Optional<SimSubscription> = simSwitcherState.selectedSubscription.let {
    if (it.isEmpty()) simSubscription.subscriptionsOrEmpty().firstOrNull().toOptional() else it
  }

  val operatorConfigs : List<BankConfig> = when(activeSimResult){
    is Empty -> listOf()
    is Loaded -> appState.configurations.filter { it.operatorId == activeSimResult.value.operatorId }
  }

  // Without a matching active config id, prefer a config the state has an account for.
  val selectedConfig: BankConfig? = when (val simResult = activeSimResult) {
    is Empty -> null
    is Loaded -> {
      val activeSim = simResult.value
      val operator = activeSim.operatorId
      val configs = appState.configurations.filter { it.operatorId == operator }
      // An id match wins; otherwise maxByOrNull ranks true above false and keeps the first
      // maximum, so with configs [A, B] where only B has an account, B is chosen, and with
      // neither, A.
      configs.find { it.id == appState.activeConfigId }
        ?: configs.maxByOrNull { config -> appState.hasAccountFor(config, activeSim) }
    }
  }
  val accountState = appState.status

   fun findAccount() = if (accountState is BankStatus.Home) {
    appState.accounts.find { it.id == accountState.accountId }
  } else null

  /**
   * Null outside Home; within Home, an Empty child account passes through unchanged and a loaded
   * one yields just its transactions.
   */
  val transactions: Optional<List<BankTransaction>>? = when (accountState) {
      is BankStatus.Home -> when (val result = accountState.currentChildBankAccount){
          is Empty -> result
          is Loaded -> Loaded(result.value.transactions)
      }
      else -> null
  }

  val isEnabled = appState.isContentHidden

  /**
   * Falls back to the first child of the account findAccount matches, or null when neither exists.
   */
  val childAccount = when (accountState){
    is BankStatus.Home -> accountState.currentChildBankAccount.getOrNull() ?: findAccount()?.children?.values?.toList()?.firstOrNull()
    else -> null
  }


}
