package rensanor.events

import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorStore
import app.search.results.ContactWithSearchMatch

/**
 * The contact is fixed at construction, so each row needs its own instance, and every call
 * dispatches that contact.
 */
class ContactSelectedHandler(
    private val dispatcher: RensaNorStore,
    private val contact: ContactWithSearchMatch
) : () -> Unit {
    override fun invoke() {
        dispatcher.dispatch(
            RensaNorEvents.ContactSelected(
                contact
            )
        )
    }
}
