package app.evvizo

import redux.State

data class DefaultEvviZoState(
  val isDefaultDialer: Boolean,
  val showRationale: Boolean,
  val isCheckingIfDefaultDialer: Boolean,
  val isRequestingSetAsDefaultDialer: Boolean,
  val isSetAsDefaultDialerDismissed: Boolean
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
