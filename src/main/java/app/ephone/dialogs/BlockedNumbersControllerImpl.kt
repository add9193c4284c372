/*
 * Turns screen actions into events on the call-blocking store; going back is the exception, which
 * pops the navigation store instead.
 */
package app.ephone.dialogs

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import app.ephone.navigation.state.NavigationStore

class BlockedNumbersControllerImpl(
    private val navigationStore: NavigationStore,
    private val blockedNumbersStore: CallBlockingStore,
) : BlockedNumbersController {
    override fun showUnblockConfirmation(number: String) {
        // Only dispatches a request to show the confirmation and does not unblock anything by
        // itself.
        blockedNumbersStore.dispatch(CallBlockingEvent.ShowUnblockNumberConfirmation(number))
    }

    /**
     * A null number dispatches nothing. The result is always Unit, never null.
     */
    override fun requestUnblock(number: String?): Unit? {
        blockedNumbersStore.dispatch(CallBlockingEvent.UnblockNumberRequested(number ?: return Unit))
        return Unit
    }

    override fun requestBlock(number: String) {
        // Dispatches the block request directly, with no null check or confirmation step of its
        // own.
        blockedNumbersStore.dispatch(CallBlockingEvent.BlockNumberRequested(number))
    }

    override fun goBack() {
        navigationStore.pop()
    }

    override fun clearConfirmationDialog() {
        // Dismisses the dialog through the blocking store, the same store the presenter reads
        // confirmation state from.
        blockedNumbersStore.dispatch(CallBlockingEvent.ClearConfirmationDialog)
    }
}
