package rensanor.events

import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorStore

class QueryChangedHandler(
    private val dispatcher: RensaNorStore,
) : (String) -> Unit {
    /**
     * Every query change is dispatched unchanged, including empty text; nothing is trimmed or
     * debounced here.
     */
    override fun invoke(it: String) {
        dispatcher.dispatch(
            RensaNorEvents.QueryChanged(it)
        )
    }
}
