/*
 * Dispatches TransferDismissed to the globally resolved BalanceTransferStore; the initial-state
 * view model binds it to dismissal.
 */
package app.balancetransfer.store

import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import org.koin.core.context.GlobalContext
import app.balance_transfer.store.BalanceTransferStore

val TransferDismissedHandler: () -> Unit = {
    GlobalContext.get()
        .get<BalanceTransferStore>()
        .dispatch(BalanceTransferStoreEvents.TransferDismissed)
}
