package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import app.blocking.ui.BlockDialogs
import talderio.CallBlockingState
import kotlinx.coroutines.CoroutineScope

/**
 * Composable body of the unblock dialog for phoneNumber. inProgress is read from state on every
 * composition. The clear and unblock handlers are created anew each time, bound to scope and
 * callBlockingStore.
 */
class MessageActionsSection(
    private val phoneNumber: String,
    private val state: MutableState<CallBlockingState>,
    private val scope: CoroutineScope,
    private val callBlockingStore: CallBlockingStore
) : Function2<Composer, Int, Unit> {
    override fun invoke(composable: Composer, runtime: Int) {
        // Skip when nothing changed since the last composition
        if ((runtime and 0xb) == 2 && composable.skipping) {
            composable.skipToGroupEnd()
        } else {
            BlockDialogs.unblockDialog(
                this.phoneNumber,
                this.state.value.inProgress,
                ClearConfirmationClick(this.scope, this.callBlockingStore),
                UnblockNumberClick(this.scope, this.callBlockingStore, this.phoneNumber),
                composable,
                0
            )
        }
    }
}
