/*
 * Models the wallet screen as one of four states: nothing shown, registration, account linking, or
 * the home screen of a linked account. The states are immutable, so the data-class states are
 * changed by copying.
 */
package app.ephone.wallet.core.state

import app.ephone.core.models.nodes.UssdInputNode
import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ussd.UssdInputs
import app.wallet.result.WalletError
import optional.Loaded
import optional.Optional
import app.wallet.analytics.WalletActionPageState

sealed interface WalletStatus {
  object EmptyState : WalletStatus
  data class RegistrationState(
    val isRegistering: Boolean,
    val inputs: List<UssdInputNode>,
    val ussdInputs: Map<String, String>,
    val activationMode: Boolean,
    val failure: WalletError?,
  ) : WalletStatus {

    // ussdInputs are rendered through the formatter instead of the raw map
    override fun toString(): String {
      // Only the text form changes here. The data class's equals and hashCode still compare the
      // raw ussdInputs map.
      val ussdInputString = UssdInputs.formatInputs(ussdInputs)
      return "RegistrationState(isRegistering=$isRegistering, inputs=$inputs, ussdInputs=$ussdInputString, " +
        "activationMode=$activationMode, failure=$failure)"
    }
  }

  /**
   * Every field has a default, so LinkState() is an idle, empty form with the PIN hidden and no
   * failure.
   */
  data class LinkState(
    val isLinking: Boolean = false,
    val pin: String = "",
    val pinVisible: Boolean = false,
    val phoneNumber: String = "",
    val linkingFailure: WalletError? = null,
  ) : WalletStatus
  data class Home(
    val accountId: String,
    val currentChildWalletAccount: Optional<ChildWalletAccount>,
    val isRefreshingBalance: Boolean,
    val isRefreshingTransaction: Boolean,
    val refreshTransactionFailure: WalletError?,
    val refreshBalanceFailure: WalletError?,
    val walletActionPageState: Optional<WalletActionPageState>,
    val unlinking: Boolean,
    val unlinkDialogShown: Boolean,
    val changingPin: Boolean,
    val changePinDialogShown: Boolean,
    val changePinFailure: WalletError?,
  ) : WalletStatus {
    /**
     * Builds the initial home state, with all progress and dialog flags false and all failures
     * null. It accepts only Loaded, so this path never starts with an unloaded page state. Loaded
     * must be a subtype of Optional for it to fill the primary field.
     */
    constructor(
      accountId: String,
      currentChildWalletAccount: Optional<ChildWalletAccount>,
      walletActionPageState: Loaded<WalletActionPageState>,
    ) : this(accountId,
      currentChildWalletAccount,
      isRefreshingBalance = false,
      isRefreshingTransaction = false,
      refreshTransactionFailure = null,
      refreshBalanceFailure = null,
      walletActionPageState = walletActionPageState,
      unlinking = false,
      unlinkDialogShown = false,
      changingPin = false,
      changePinDialogShown = false,
      changePinFailure = null)
  }
}
