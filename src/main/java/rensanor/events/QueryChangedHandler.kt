/*
 * Forwards each query string it receives to the store, unchanged, as a QueryChanged event.
 */
package rensanor.events

import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorStore

class QueryChangedHandler(
    private val dispatcher: PhoneSelectorStore,
) : (String) -> Unit {
    /**
     * Empty strings are passed through as well, with no filtering.
     */
    override fun invoke(it: String) {
        dispatcher.dispatch(
            PhoneSelectorEvents.QueryChanged(it)
        )
    }
}
