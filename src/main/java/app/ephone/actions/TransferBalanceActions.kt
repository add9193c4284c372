package app.ephone.actions

import actions.ActionOutcome
import app.action.AppAction
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import app.balance_transfer.store.BalanceTransferStore
import com.jalvelio.ephone.TransferBalanceTransferInitiatedActionParam

object TransferBalanceActions {
    val transferBalanceAction: AppAction<TransferBalanceTransferInitiatedActionParam>
    init {
        // The handler forwards forNumber, amount and source unchanged and reports Done once the
        // event is dispatched, so the result never depends on how the store handles the transfer.
        transferBalanceAction =
            AppAction(
                id = "TransferBalance",
                path = "/action/transfer_balance",
                param = TransferBalanceTransferInitiatedActionParam::class,
                handler = { p ->
                    val event = BalanceTransferStoreEvents.TransferInitiated(
                        forNumber = p.forNumber,
                        amount = p.amount,
                        source = p.source
                    )
                    val store = (bq.u_2.o ?: error("KoinApplication has not been started")).a.b.a(null, BalanceTransferStore::class, null) as BalanceTransferStore
                    store.dispatch(event)
                    results.Result.Success(
                        ActionOutcome.Done
                    )
                }
            )
    }
}
