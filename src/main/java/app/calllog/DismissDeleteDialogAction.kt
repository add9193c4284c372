/*
 * A click handler that cancels the pending delete through the page store, closing the confirm
 * dialog.
 */
package app.calllog

import app.ephone.features.calllogs.core.store.CallLogPageEvents
import eltador.CallLogPageStore

class DismissDeleteDialogAction(
    private val store: CallLogPageStore
) : Function0<Unit> {
    override fun invoke() {
        store.dispatch(CallLogPageEvents.DeleteEvents.Cancelled)
    }
}
