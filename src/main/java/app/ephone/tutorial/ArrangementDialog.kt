/*
 * Shows a modal dialog where the user reorders the drop zones and confirms the new order. The
 * dialog is visible only while the shared drag-and-drop store's state flag is set. Dismissing it
 * sends a dismissal event back to that store. The order itself lives in local Compose state: it
 * starts from the default zones, is rewritten on every move in the grid, and is passed to the
 * caller as zone ids when Continue is pressed.
 */
package app.ephone.tutorial

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import app.ui.common.ModalDialog
import dragdrop.DragAndDropStore
import dragdrop.defaultDropZones
import app.ui.localize
import org.koin.androidx.compose.get
import app.redux.flow.observeState

object ArrangementDialog {

    /**
     * Reads the store from Koin and recomposes whenever its observed state changes. It renders
     * nothing unless arrangementDialogShown is true. The caller's onContinue receives the ids in
     * the arranged order.
     */
    @Composable
    fun Content(
        onContinue: (Set<String>) -> Unit,
    ) {
        val store = get<DragAndDropStore>()

        val state by store.observeState()
        // This is remembered outside the visibility check, so an arrangement made earlier survives
        // while the dialog is hidden. It is dropped only when Content itself leaves the
        // composition.
        val dropZones = remember { mutableStateOf(defaultDropZones) }
        if (state.arrangementDialogShown) {
            // Dismissal only dispatches the event. The store's state decides when
            // arrangementDialogShown turns false and the dialog disappears.
            ModalDialog(
                onDismiss = { store.dispatch(DragAndDropEvents.ArrangementDialogDismissed) },
                content = {
                    Column(
                        Modifier
                            .fillMaxWidth(1f)
                            .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        Text(
                            localize("app.setting.arrange_drag_and_drop", null),
                            Modifier
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                                .fillMaxWidth(),
                            fontSize = 21.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )
                        Spacer(Modifier.height(16.dp))
                        // A move removes the item at from and then inserts it at to, counted in
                        // the shortened list. For example, [A, B, C] with from 0 and to 2 becomes
                        // [B, C, A]. A new list is assigned rather than mutated in place, so the
                        // state change triggers recomposition.
                        ReorderableGrid(dropZones.value) { from, to ->
                            dropZones.value = dropZones.value.toMutableList().apply { add(to, removeAt(from)) }
                        }
                        Spacer(Modifier.height(8.dp))
                        Text(localize("app.setting.arrange_drag_and_drop_gray_disabled", null))
                        Spacer(Modifier.height(16.dp))
                        Button(
                            elevation = ButtonDefaults.elevation(0.dp),
                            shape = RoundedCornerShape(50),
                            colors = ButtonDefaults.buttonColors(
                                MaterialTheme.colors.primary,
                                MaterialTheme.colors.onPrimary
                            ),
                            modifier = Modifier.size(96.dp, 42.dp),
                            onClick = {
                                onContinue(dropZones.value.map { it.id }.toSet())
                            }
                        ) {
                            Text("Continue")
                        }
                        Spacer(Modifier.height(16.dp))

                    }
                }


            )
        }
    }
}
