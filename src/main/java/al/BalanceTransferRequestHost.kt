/*
 * Composable entry point that gets the SIM switcher store and the balance-transfer store from
 * Koin. It observes the transfer store through a mapper built on the switcher store, and renders
 * the request view with the mapped value.
 */
package al

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import org.koin.androidx.compose.get
import app.redux.flow.observeMapped
import app.balance_transfer.store.BalanceTransferStore
import app.balancetransfer.store.TransferStateMapper

public object BalanceTransferRequestHost {
    @Composable
    public fun Content() {
        val swapStore: SimSubscriptionSwitcherStore = get()

        val store: BalanceTransferStore = get()

        val transferState by store.observeMapped(
            TransferStateMapper(swapStore),
        )

        BalanceTransferRequestView(
            transferState.value,
        )
    }
}
