package rensanor.events

import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorStore

class DiscriminatingContactClearedHandler(
    private val dispatcher: RensaNorStore
) : () -> Unit {
    /**
     * Takes no input and dispatches the same singleton event every time it is called.
     */
    override fun invoke() {
        dispatcher.dispatch(RensaNorEvents.DiscriminatingContactCleared)
    }
}
