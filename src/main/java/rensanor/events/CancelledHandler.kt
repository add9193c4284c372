/*
 * A no-argument callback that reports cancellation by dispatching the single Cancelled event to
 * the store on each call.
 */
package rensanor.events

import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorStore

class CancelledHandler(private val dispatcher: PhoneSelectorStore) :
    () -> Unit {
    override fun invoke() {
        dispatcher.dispatch(PhoneSelectorEvents.Cancelled)
    }
}
