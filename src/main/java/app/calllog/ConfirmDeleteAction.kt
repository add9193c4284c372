/*
 * A reusable click handler that asks the page store to go ahead with the pending delete.
 */
package app.calllog

import app.ephone.features.calllogs.core.store.CallLogPageEvents
import eltador.CallLogPageStore

class ConfirmDeleteAction(
    private val store: CallLogPageStore
) : Function0<Unit> {
    override fun invoke() {
        store.dispatch(CallLogPageEvents.DeleteEvents.Confirmed)
    }
}
