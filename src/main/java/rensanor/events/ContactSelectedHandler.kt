/*
 * Binds one contact search result to the store, so that a no-argument callback can report which
 * contact was selected.
 */
package rensanor.events

import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorStore
import app.search.results.ContactWithSearchMatch

class ContactSelectedHandler(
    private val dispatcher: PhoneSelectorStore,
    private val contact: ContactWithSearchMatch
) : () -> Unit {
    /**
     * Each call sends the same result, stored at construction.
     */
    override fun invoke() {
        dispatcher.dispatch(
            PhoneSelectorEvents.ContactSelected(
                contact
            )
        )
    }
}
