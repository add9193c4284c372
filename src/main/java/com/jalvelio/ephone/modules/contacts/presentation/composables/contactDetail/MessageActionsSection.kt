/*
 * Renders the unblock-number dialog for one phone number. Reading the flag through the Compose
 * State inside the composable makes it recompose whenever the store's changing-block state flips.
 * Both callbacks share the same scope and store, and are rebuilt on each recomposition.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import app.blocking.ui.UnblockNumberDialog
import talderio.CallBlockingState
import kotlinx.coroutines.CoroutineScope

class MessageActionsSection(
    private val phoneNumber: String,
    private val state: State<CallBlockingState>,
    private val scope: CoroutineScope,
    private val callBlockingStore: CallBlockingStore
) {
    @Composable
    operator fun invoke() {
        UnblockNumberDialog(
            this.phoneNumber,
            this.state.value.changingBlockState,
            ClearConfirmationClick(this.scope, this.callBlockingStore),
            UnblockNumberClick(this.scope, this.callBlockingStore, this.phoneNumber),
        )
    }
}
