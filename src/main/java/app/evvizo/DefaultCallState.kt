package app.evvizo

import redux.State

data class DefaultCallState(
  val isDefaultDialer: Boolean = false,
  val showRationale: Boolean = false,
  val isCheckingIfDefaultDialer: Boolean = false,
  val isRequestingSetAsDefaultDialer: Boolean = false,
  val isSetAsDefaultDialerDismissed: Boolean = false
) : State {
  /**
   * Replaces the data-class toString; output is labelled DefaultEvviZoStoreState, not this
   * class's name, so log searches must use that label.
   */
  override fun toString(): String =
    "DefaultEvviZoStoreState(isDefaultDialer=$isDefaultDialer, showRationale=$showRationale, "
      .plus("isCheckingIfDefaultDialer=$isCheckingIfDefaultDialer, ")
      .plus("isRequestingSetAsDefaultDialer=$isRequestingSetAsDefaultDialer, ")
      .plus("isSetAsDefaultDialerDismissed=$isSetAsDefaultDialerDismissed)")
}
