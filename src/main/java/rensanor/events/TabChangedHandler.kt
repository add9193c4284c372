package rensanor.events

import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorStore
import rensanor.RensaNorTab

class TabChangedHandler(
    private val dispatcher: RensaNorStore
) : (RensaNorTab) -> Unit {
    /**
     * Dispatches whichever tab is passed, even one already selected; no duplicate check happens
     * here.
     */
    override fun invoke(it: RensaNorTab) {
        dispatcher.dispatch(
            RensaNorEvents.TabChanged(it)
        )
    }
}
