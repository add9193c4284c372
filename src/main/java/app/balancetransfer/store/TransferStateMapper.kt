/*
 * Turns the balance transfer store state into an optional request view model for the UI. An empty
 * transferringState gives an empty result. An Initial state gives an editable form whose callbacks
 * dispatch store events. A Running state gives a locked form with isTransferring set, no error,
 * ignored edits and a no-op send. Dismissal dispatches TransferDismissed in both states.
 */
package app.balancetransfer.store

import vk.AmountValidationResult
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.TransferState
import optional.Optional
import app.balance_transfer.store.BalanceTransferStoreState
import al.BalanceTransferRequestViewModel

// State mapper
class TransferStateMapper(private val simState: SimSubscriptionSwitcherStore) : (BalanceTransferStoreState) -> Optional<BalanceTransferRequestViewModel> {
    override fun invoke(transferState: BalanceTransferStoreState): Optional<BalanceTransferRequestViewModel> {
        // A new handler is built for every mapping. It holds only the switcher store and reads the
        // subscription later, at send time.
        val transferRequestedCallback = TransferRequestedHandler(simState)
        
        return transferState.transferringState.map {
            when (it) {
                is TransferState.Initial -> {
                    val forNumber = it.forNumber
                    val amount = it.amount
                    // A message is chosen only when a failure exists, and it is then dropped
                    // unless shouldShowError is set. For example, TooSmallAmount gives null when
                    // shouldShowError is false and "Amount too small" when it is true.
                    val showErrorMessage = it.amountFailure?.let { failure ->
                        val message = when (failure) {
                            // This when is used as an expression and has no else branch. Any new
                            // AmountValidationResult case therefore needs its own message here
                            // before the code compiles.
                            AmountValidationResult.BlankAmount -> "Amount Required"
                            AmountValidationResult.NotANumberAmount -> "Invalid Amount"
                            AmountValidationResult.TooLargeAmount -> "Amount too big"
                            AmountValidationResult.TooSmallAmount -> "Amount too small"
                        }
                        if (it.shouldShowError) message else null
                    }
                    BalanceTransferRequestViewModel(
                        forNumber = forNumber,
                        amount = amount,
                        amountError = showErrorMessage,
                        isTransferring = false,
                        onAmountChanged = AmountChangedHandler,
                        onDismissed = TransferDismissedHandler,
                        onSend = transferRequestedCallback
                    )
                }

                is TransferState.Running -> {
                    // While running, edits and send are no-ops and the error is cleared, so this
                    // form cannot trigger another send.
                    BalanceTransferRequestViewModel(
                        forNumber = it.forNumber,
                        amount = it.amount.toString(),
                        amountError = null,
                        isTransferring = true,
                        onAmountChanged = AmountChangedNoOp,
                        onDismissed = TransferDismissedCallback,
                        onSend = NoOpUnitHandler
                    )
                }
            }
        }
    }
}
