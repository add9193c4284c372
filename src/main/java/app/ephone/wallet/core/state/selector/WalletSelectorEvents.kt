package app.ephone.wallet.core.state.selector

import app.ephone.wallet.core.domain.models.WalletConfig
import optional.Optional
import result.Result
import redux.Event
import torsato.WalletSelectionResult
import app.telecom.sim.SimSubscription

sealed interface WalletSelectorEvents : Event {
  /**
   * Requests a wallet selection. If simSubscription has a value, that sim
   * is used; otherwise, the active sim. If neither is present, the request
   * fails. The wallet preferred for the sim is used when one is stored;
   * otherwise, the wallet selector is shown.
   *
   * Upon finishing the request, a [RequestCompleted] event will be issued,
   * with either the selected wallet or the reason the request failed.
   */
  data class Requested(
      val attemptRefresh: Boolean,
      val simSubscription: Optional<SimSubscription>,
  ) : WalletSelectorEvents

  /**
   * Event indicating that the user selection was initiated.
   */
  object UserSelectionInitiated : WalletSelectorEvents

  /**
   * Issued once per request. The reducer hides the selector on it, and the effect handler stores a
   * successful config as preferred when its always flag is set.
   */
  data class RequestCompleted(
      val result: Result<WalletSelectionState, WalletSelectionResult>,
  ) : WalletSelectorEvents

  /**
   * Keyed by the sim's operatorId, so it replaces any wallet already stored for that operator.
   */
  data class SetUserPreferredWallet(
      val config: WalletConfig,
      val simSubscription: SimSubscription,
  ) : WalletSelectorEvents

  /**
   * Removes only the entry for this sim's operatorId.
   */
  data class ClearUserPreferredWallet(
      val simSubscription: SimSubscription,
  ) : WalletSelectorEvents
}
