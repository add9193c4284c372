package app.ephone.ui

import androidx.compose.runtime.Composable
import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import app.ephone.tutorial.ArrangementDialog
import dragdrop.DragAndDropStore

/**
 * Hosts the drop-zone arrangement dialog at the row's end (it draws only while the store shows it);
 * Continue saves the new order of the zones.
 */
@Composable
fun DragAndDropSwitch(store: DragAndDropStore) {
    ArrangementDialog.Content { order ->
        store.dispatch(DragAndDropEvents.PreferredArrangementChanged(order))
    }
}
