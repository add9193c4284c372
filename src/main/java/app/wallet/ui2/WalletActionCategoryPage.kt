/*
 * Renders a wallet action category page inside the wallet theme: a Scaffold with header and
 * content built from the model and controller. A modal input dialog is driven by the action
 * store's dialog state, and dismissing it calls the controller's cancel handler.
 */
package app.wallet.ui2

import wallet.WalletActionActions
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.wallet.ui.WalletThemeWrapper.WalletThemed
import app.ussd.UssdInputs
import app.ui.common.ModalDialog

@Composable
internal fun ActionCategoryPage(model: WalletActionCategoryPageModel, controller: WalletActionActions) {
    // Holds entered inputs across recompositions, starting from an empty map, and is passed to the
    // dialog content.
    val targetng = remember { mutableStateOf(UssdInputs(emptyMap())) }
    // Recreated whenever the model changes. A null dialog state means no dialog is shown.
    val ve = remember(model) { derivedStateOf { model.actionStoreState.inputDialogState.value } }
    WalletThemed(model.config) theme@{
        val inputDialogState = ve.value
        inputDialogState?.also { state ->
            // The input dialog is only shown while it has something to ask for
            if (state.inputNodes.isNotEmpty()) ModalDialog(
                onDismiss = { controller.onInputCancelled() },
                content = { WalletPanelContent(screenState = state, viewModel = controller, walletState = targetng) },
            )
        }
        Scaffold(
            topBar = { WalletHeaderContent(viewModel = controller, state = model) },
            content = { WalletScaffoldContent(state = model, viewModel = controller, padding = it) },
        )
    }
}
