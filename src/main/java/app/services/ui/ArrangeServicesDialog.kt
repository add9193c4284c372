/*
 * Shows a modal dialog, only while the store's arrangementDialogShown flag is set, where the user
 * reorders services by long-press dragging and confirms with an apply button. The store's service
 * list seeds a remembered local copy. ServiceList move callbacks rewrite only that copy, and
 * nothing from the edit reaches the store. The apply button hands the ids in their new order to
 * onContinue, and the dialog's dismiss callback dispatches ArrangementDialogDismissed.
 */
package app.services.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.services.application.ServiceManagerEvents
import app.ui.common.ModalDialog
import app.ui.localizeComposable
import app.redux.flow.observeState
import services.store.ServiceManagerStore

object ArrangeServicesDialog {
    @Composable
    fun ArrangeDialog(onContinue: (Set<String>) -> Unit) {
        val viewModel = ServiceManagerStore.observeState()
        // Local copy of the service order, edited by drag and drop until confirmed
        val services = remember(viewModel.value.services, viewModel.value.arrangementDialogShown) {
            mutableStateOf(viewModel.value.services)
        }
        // The local copy is remembered outside this check and is taken again from the store's
        // list whenever that list changes or the dialog is shown or hidden.
        if (viewModel.value.arrangementDialogShown) {
            // This composable only dispatches the dismissal event. The dialog disappears once the
            // store's state clears arrangementDialogShown and this function recomposes.
            ModalDialog({ ServiceManagerStore.dispatch(ServiceManagerEvents.ArrangementDialogDismissed) }) {
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        localizeComposable("app.setting.arrange_services"),
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                            .fillMaxWidth(),
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                    Spacer(Modifier.height(16.dp))
                    // Each move assigns a new list to the state rather than mutating the old one,
                    // so Compose sees a changed value and recomposes the grid in the new order.
                    ServiceList(services.value) { from, to ->
                        services.value = services.value.toMutableList().apply {
                            // removeAt runs first as the argument, then the item is inserted at
                            // the target index in the shortened list; for example [A, B, C] moved
                            // from 0 to 2 becomes [B, C] and then [B, C, A].
                            add(to.index, removeAt(from.index))
                        }
                    }
                    Spacer(Modifier.height(16.dp))
                    // toSet builds Kotlin's insertion-ordered LinkedHashSet, so the set keeps the
                    // arranged order; a repeated id would appear only once. RoundedCornerShape(50)
                    // rounds each corner by 50 percent, giving a pill at 96 by 42 dp.
                    Button(
                        onClick = { onContinue(services.value.map { it.id }.toSet()) },
                        modifier = Modifier.size(96.dp, 42.dp),
                        elevation = ButtonDefaults.elevation(0.dp),
                        shape = RoundedCornerShape(50),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = MaterialTheme.colors.primary,
                            contentColor = MaterialTheme.colors.onPrimary
                        ),
                        content = applyButtonLambda
                    )
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }
}
