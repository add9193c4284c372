/*
 * Registers the "TransferBalance" app action at "/action/transfer_balance". Its handler copies
 * forNumber, amount and source from the parameter into a TransferInitiated event. It then
 * dispatches that event to the BalanceTransferStore taken from the global Koin container.
 */
package app.ephone.actions

import org.koin.core.context.GlobalContext
import app.action.BoxedContent as ActionOutcome
import app.action.AppAction
import result.Result
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import app.balance_transfer.store.BalanceTransferStore
import com.jalvelio.ephone.TransferBalanceTransferInitiatedActionParam

object TransferBalanceActions {
    val transferBalanceAction: AppAction<TransferBalanceTransferInitiatedActionParam>
    init {
        transferBalanceAction =
            AppAction(
                "TransferBalance",
                "/action/transfer_balance",
                TransferBalanceTransferInitiatedActionParam::class,
                { p ->
                    val event = BalanceTransferStoreEvents.TransferInitiated(
                        forNumber = p.forNumber,
                        amount = p.amount,
                        source = p.source
                    )
                    val store = GlobalContext.get().get<BalanceTransferStore>()
                    store.dispatch(event)
                    // Success here only means the event was dispatched. The handler does not wait
                    // for the store to report a result, unlike the bank action, so a transfer that
                    // later fails still returns Done.
                    Result.Success(
                        ActionOutcome.Done
                    )
                }
            )
    }
}
