package callbacks

import app.ephone.features.services.airtime.presentation.state.solsaTiaStore.AirtimeHistoryEvent
import app.ephone.navigation.state.NavigationStore
import airtime.history.store.AirtimeHistoryStore
import app.solsatia.AirtimeHistoryScreenController

class AirtimeHistoryCallbacks(private val store: AirtimeHistoryStore) :
    AirtimeHistoryScreenController {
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
            AirtimeHistoryEvent.LoadRequested(accountId)
        )
    }

}
