/*
 * Sends a TransferRequested event to the BalanceTransferStore, tagged with a SIM subscription
 * taken from the switcher store. Koin must be started and must hold a store binding.
 */
package app.balancetransfer.store

import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import org.koin.core.context.GlobalContext
import app.balance_transfer.store.BalanceTransferStore

// Transfer event handlers
class TransferRequestedHandler(private val simState: SimSubscriptionSwitcherStore) : () -> Unit {
    override fun invoke() {
        // The subscription is read here, when send is pressed, not when the handler is built. A
        // SIM switch made after mapping therefore still reaches the event.
        GlobalContext.get()
            .get<BalanceTransferStore>()
            .dispatch(BalanceTransferStoreEvents.TransferRequested(simState.getCurrentSubscription()))
    }
}
