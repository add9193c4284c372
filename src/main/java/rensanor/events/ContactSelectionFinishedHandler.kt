package rensanor.events

import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorStore

class ContactSelectionFinishedHandler(private val dispatcher: RensaNorStore) :
    () -> Unit {
    /**
     * Dispatches the singleton finish event on every call, so repeated calls dispatch it
     * repeatedly.
     */
    override fun invoke() {
        dispatcher.dispatch(RensaNorEvents.ContactSelectionFinished)
    }
}
