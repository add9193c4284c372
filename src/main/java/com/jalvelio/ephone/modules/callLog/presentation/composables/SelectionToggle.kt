/*
 * Dispatches a SelectionToggled event for the given entry id to the call log page store.
 * CallLogItemClick sends the same event for taps in selection mode.
 */
package com.jalvelio.ephone.modules.callLog.presentation.composables

import app.ephone.features.calllogs.core.store.CallLogPageEvents
import eltador.CallLogPageStore

class SelectionToggle(
    private  val dispatcher: CallLogPageStore,
):(String)->Unit{
   override fun invoke(id: String) {
        dispatcher.dispatch(
            event = CallLogPageEvents.SelectionEvents.SelectionToggled(id)
        )
    }
}
