/*
 * Holds the balance transfer store's redux state: an optional transfer state that starts Empty, so
 * a new store has no transfer state.
 */
package app.balance_transfer.store

import app.ephone.telecom.balance_transfer.application.balanceTransferStore.TransferState
import optional.Empty
import optional.Optional
import redux.State

/**
 * As a data class, two states with equal transferringState values compare equal.
 */
data class BalanceTransferStoreState(
    val transferringState: Optional<TransferState> = Empty
) : State {
    companion object {
        // The reducer builds every next state through this name.
        fun create(transferringState: Optional<TransferState>): BalanceTransferStoreState =
            BalanceTransferStoreState(transferringState = transferringState)
    }
}
