package callbacks

import app.ephone.features.services.airtime.presentation.state.solsaTiaStore.SolsaTiaEvent
import app.ephone.navigation.state.NavigationStore
import airtime.history.store.SolsaTiaStore
import app.solsatia.SolsaTiaScreenController

class SolsaTiaCallbacks(private val store: SolsaTiaStore) :
    SolsaTiaScreenController {
    /**
     * Pops through NavigationStore's companion rather than an injected instance.
     */
    override fun onBack() {
        NavigationStore.popCurrent()
    }

    override fun refresh() {
        // A refill order's card: the history in view loads again, with the order's status as it is now.
        reloadHistory(store.currentState.accountId)
    }

    /**
     * Passes accountId unchanged; the history store performs the load.
     */
    override fun reloadHistory(accountId: String) {
        store.dispatch(
            SolsaTiaEvent.LoadRequested(accountId)
        )
    }

}
