/*
 * Renders a page of bank actions from a BankActionCategoryPageModel inside the bank's theme. It
 * filters out items the user could not recognise, shows a modal input dialog whenever the action
 * store holds input nodes, and otherwise shows a scaffold with a header and the action list. User
 * input lives in ussdInputs, which the dialog content reads and writes through the controller.
 */
package app.ui.actions

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import lanmetec.BankActionHandler
import app.banking.home.BankThemedContent
import app.ephone.banking.core.domain.models.BankAction
import app.ui.common.ModalDialog
import app.ussd.UssdInputs

@Composable
fun BankActionCategoryPage(model: BankActionCategoryPageModel, controller: BankActionHandler) {

    // Not keyed, so typed inputs survive new models; starts as an empty map.
    val ussdInputs = remember {
        mutableStateOf(UssdInputs(mapOf()))
    }

    val inputDialogState = remember(model) {
        derivedStateOf {
            // A null state hides the dialog through the ?.let below.
            val state = model.actionStoreState.inputDialogState.getOrNull()
            state
        }
    }

    // Hide empty categories and entries without a visible name
    val items = remember(model) {
        derivedStateOf {
            model.items.filter {
                when (it) {
                    is BankAction.Category -> {
                        // Example: a category with no children, or named "  ", is dropped.
                        it.children.isNotEmpty() && !it.name.isBlank()
                    }

                    is BankAction.Action -> {
                        !it.name.isBlank()
                    }

                    else -> true
                }
            }
        }
    }
    
    BankThemedContent(config = model.config) {
        inputDialogState.value?.let {
            // A dialog state with no input nodes shows nothing.
            if (it.inputNodes.isNotEmpty()) {
                ModalDialog(
                    {
                        // Dismissing the dialog cancels the pending input through the controller.
                        controller.cancelInput()
                    }
                ) {

                    ConfigScreenContent(
                        config = it,
                        viewModel = controller,
                        configState = ussdInputs
                    )

                }
            }
        }
        
        Scaffold(
            topBar = {
                HeaderContent(viewModel = controller, state = model)
            }
        ) {
            // it holds the scaffold's inner padding, passed on so the list clears the top bar.
            ActionsScreen(it, items, model, controller)
        }
    }
}
