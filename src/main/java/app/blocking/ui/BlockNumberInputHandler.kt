package app.blocking.ui

import app.ephone.dialogs.BlockedNumbersController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles an entered number by showing the unblock confirmation for it.
 */
class BlockNumberInputHandler(private val scope: CoroutineScope, private val viewModel: BlockedNumbersController) : (String) -> Unit {
    /**
     * The controller call runs in a launched coroutine, so invoke returns before it finishes.
     */
    override fun invoke(number: String) {
        scope.launch { viewModel.showUnblockConfirmation(number) }
    }
}
