/*
 * Failure reasons a wallet selection request can report, each a singleton, with describe giving a
 * fixed readable message for each of the three.
 */
package app.ephone.wallet.core.state.selector

sealed interface WalletSelectionState {

  object NoActiveSimState : WalletSelectionState

  object CancelledState : WalletSelectionState

  object UnknownState : WalletSelectionState

  fun describe(): String = when (this) {
    NoActiveSimState -> "No active sim was found. This could be due to permission or sim management store."
    CancelledState -> "Cancelled"
    UnknownState -> "Unknown state"
  }
}
