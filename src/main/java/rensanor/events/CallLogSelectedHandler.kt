/*
 * Binds one call-log search result to the store, so that a callback taking no arguments can report
 * which result was chosen.
 */
package rensanor.events

import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorStore
import app.search.results.CallLogWithSearchMatch

class CallLogSelectedHandler(
    private val dispatcher: PhoneSelectorStore,
    private val callLog: CallLogWithSearchMatch
) : () -> Unit {
    /**
     * Every call sends the same result, the one fixed at construction.
     */
    override fun invoke() {
        dispatcher.dispatch(
            PhoneSelectorEvents.CallLogSelected(
                callLog
            )
        )
    }
}
