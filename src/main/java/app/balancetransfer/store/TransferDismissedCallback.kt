/*
 * Dispatches TransferDismissed to the BalanceTransferStore, which is fetched from global Koin on
 * each call; the running-transfer view model binds it to dismissal.
 */
package app.balancetransfer.store

import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import org.koin.core.context.GlobalContext
import app.balance_transfer.store.BalanceTransferStore

val TransferDismissedCallback: () -> Unit = {
    GlobalContext.get()
        .get<BalanceTransferStore>()
        .dispatch(BalanceTransferStoreEvents.TransferDismissed)
}
