package rensanor.events

import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorStore
import app.search.results.CallLogWithSearchMatch

/**
 * The call log is fixed at construction, so each entry needs its own instance, and every call
 * dispatches that entry.
 */
class CallLogSelectedHandler(
    private val dispatcher: RensaNorStore,
    private val callLog: CallLogWithSearchMatch
) : () -> Unit {
    override fun invoke() {
        dispatcher.dispatch(
            RensaNorEvents.CallLogSelected(
                callLog
            )
        )
    }
}
