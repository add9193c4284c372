package rensanor.events

import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorStore

class CancelledHandler(private val dispatcher: RensaNorStore) :
    () -> Unit {
    /**
     * Every call dispatches the same Cancelled event; repeated taps are not filtered here.
     */
    override fun invoke() {
        dispatcher.dispatch(RensaNorEvents.Cancelled)
    }
}
