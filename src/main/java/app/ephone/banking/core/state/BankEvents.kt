/*
 * Defines the closed set of events for the banking state layer, all under the sealed BankEvents so
 * a `when` over them can be exhaustive. Many operations come as a Requested event followed by a
 * Succeeded or Failed event that carries the result or a BankError. LinkBank and Home nest further
 * sealed groups for the link form and the home screen.
 */
package app.ephone.banking.core.state

import app.bank.ussd.BankError
import app.bank.ussd.BankFailure
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankAccountOwnerCache
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.BankTransaction
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.telecom.sim.SimSubscription
import optional.Optional
import redux.Event

/**
 * Because the interface is sealed, adding a subtype makes every exhaustive `when` over BankEvents
 * fail to compile until it handles the new case.
 */
sealed interface BankEvents : Event {
  object CloseChangeListeners : BankEvents
  data class AccountChanged(val accounts: List<BankAccount>) : BankEvents
  data class BankOverlayStateChanged(val enable: Boolean) : BankEvents
  data class BankLockStateChanged(val locked: Boolean) : BankEvents
  /**
   * A plain class rather than a data class, so two instances compare by identity, not by config
   * and sim.
   */
  class ChangedActiveConfig(val config: BankConfig, val sim: SimSubscription) : BankEvents
  data class CachedAccountsChanged(val cachedAccounts: Map<String, BankAccountOwnerCache>) : BankEvents

  object Closed : BankEvents

  /**
   * preferredBankConfigId may be empty; the accounts and owner cache arrive together with the
   * configs in one event.
   */
  data class Loaded(
    val configs: List<BankConfig>,
    val accounts: List<BankAccount>,
    val cachedAccounts: Map<String, BankAccountOwnerCache>,
    val preferredBankConfigId: Optional<String>,
    val local: Boolean
  ) : BankEvents

  object Opened : BankEvents

  data class LinkBankFailed(val reason: BankError) : BankEvents

  /**
   * Each subtype here is both a LinkBank and a BankEvents, so it can be matched at either level.
   */
  sealed interface LinkBank : BankEvents {
    data class AccountNumberChanged(val accountNumber: String) : LinkBank
    data class PinChanged(val pin: String) : LinkBank
    object TogglePinVisibility : LinkBank
  }

  /**
   * local defaults to false, so senders that omit it report false.
   */
  data class RefreshedConfigs(
    val configs: List<BankConfig>,
    val preferredBankConfigId: Optional<String>,
    val local: Boolean = false
  ) : BankEvents

  /**
   * Like ChangedActiveConfig, a plain class compared by identity.
   */
  class RefreshConfigsFailed(val failure: BankFailure) : BankEvents
  object RefreshConfigsRequested : BankEvents

  object LinkBankRequested : BankEvents

  data class LinkBankSucceeded(val bankAccount: BankAccount, val triggerAccountUpdate: Boolean) : BankEvents

  sealed interface Home : BankEvents {
    object ShowContentRequested : Home
    object ShowContentAccepted : Home
    object HideContentRequested : Home
    data class ShowContentFailed(val reason: String) : Home

    object UnlinkAccountRequested : Home
    object UnlinkAccountSuccessful : Home
    data class UnlinkAccountFailed(val failure: BankError) : Home

    object ShowUnlinkAccountDialog : Home
    object HideUnlinkAccountDialog : Home

    object ShowChangePinDialog : Home
    object HideChangePinDialog : Home

    data class ChangePinRequested(
      val currentPin: String,
      val newPin: String,
      val onlyEPhone: Boolean
    ) : Home

    object ChangePinSuccessful : Home
    data class ChangePinFailed(val failure: BankError) : Home

    object ToggleContentVisibilityRequested : Home

    /**
     * The child refresh and history events all carry accountNumber, so a result or failure can be
     * matched to the request for that account.
     */
    data class RefreshChildAccountBalanceRequested(val accountNumber: String) : Home
    data class RefreshChildAccountBalanceSucceeded(val child: ChildBankAccount) : Home
    data class RefreshChildAccountBalanceFailed(val accountNumber: String, val failure: BankError) : Home

    data class RefreshTransactionHistoryRequested(val accountNumber: String) : Home
    data class TransactionHistoryUpdated(val accountNumber: String, val transactions: List<BankTransaction>) : Home
    data class RefreshTransactionHistoryFailed(val accountNumber: String, val failure: BankError) : Home

    data class ChildBankAccountChanged(val child: ChildBankAccount) : Home

    object DismissBalanceFailure : Home
  }
}
