/*
 * A no-argument callback that tells the store contact selection has finished by dispatching the
 * ContactSelectionFinished event on every call.
 */
package rensanor.events

import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorStore

class ContactSelectionFinishedHandler(private val dispatcher: PhoneSelectorStore) :
    () -> Unit {
    override fun invoke() {
        dispatcher.dispatch(PhoneSelectorEvents.ContactSelectionFinished)
    }
}
