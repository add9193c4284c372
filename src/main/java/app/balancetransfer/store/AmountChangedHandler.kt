/*
 * Dispatches an AmountChanged event carrying the given text unchanged to the BalanceTransferStore,
 * which is looked up from the global Koin container on every call.
 */
package app.balancetransfer.store

import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import org.koin.core.context.GlobalContext
import app.balance_transfer.store.BalanceTransferStore

val AmountChangedHandler: (String) -> Unit = { filteredValue: String ->
    GlobalContext.get()
        .get<BalanceTransferStore>()
        .dispatch(BalanceTransferStoreEvents.AmountChanged(filteredValue))
}
