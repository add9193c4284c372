/*
 * Checks whether the store's current transfer targets the given contact and was started from the
 * contact-actions step. It returns true only when a transfer state is present, its forNumber
 * equals contactName and its source equals UssdStep.CONTACT_ACTIONS.
 */
package app.balancetransfer.store

import app.ephone.telecom.balance_transfer.application.balanceTransferStore.TransferState
import app.balance_transfer.store.BalanceTransferStoreState
import sk.UssdStep
import optional.getOrElse

class MatchesContactAction(private val contactName: String) : (BalanceTransferStoreState) -> Boolean {
    private val contactAction = UssdStep.CONTACT_ACTIONS

    override fun invoke(transferUiState: BalanceTransferStoreState): Boolean {
        // When transferringState is empty, nothing is mapped and getOrElse returns false. For
        // example, contactName "555" with Running(forNumber = "555", source = CONTACT_ACTIONS)
        // gives true.
        return transferUiState.transferringState.map {
            when (it) {
                is TransferState.Initial -> {
                    it.forNumber == contactName && it.source == contactAction
                }

                is TransferState.Running -> {
                    it.forNumber == contactName && it.source == contactAction
                }
            }
        }.getOrElse { false }
    }
}
