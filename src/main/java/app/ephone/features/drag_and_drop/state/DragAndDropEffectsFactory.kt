/*
 * Builds one merged event flow for the drag-and-drop feature from the event stream of the
 * DragAndDropStore. For each of ten event kinds, a per-event flow is built from that stream and
 * wrapped by one more flow class. The ten results are merged into a single flow. Dragged,
 * DropzoneUpdated, DragClosed, ArrangementDialogToggle and both DropZoneDefinitions events get no
 * flow here.
 */
package app.ephone.features.drag_and_drop.state

import analytics.EventFlowSource
import dragdrop.ArrangementDialogDismissedFlow
import dragdrop.ArrangementDialogShownFlow
import dragdrop.ArrangementDialogShownLogFlow
import dragdrop.DemoItemPositionSetFlow
import dragdrop.DemoItemPositionSetLogFlow
import dragdrop.DemoModeClosedFlow
import dragdrop.DemoModeClosedLogFlow
import dragdrop.DemoModeRequestedFlow
import dragdrop.DemoModeRequestedLogFlow
import dragdrop.DemoModeStartedFlow
import dragdrop.DemoModeStartedLogFlow
import dragdrop.DismissedEventFlow
import dragdrop.DragAndDropStore
import dragdrop.DragEndedFlow
import dragdrop.DragEndedLogFlow
import dragdrop.DragStartedFlow
import dragdrop.DragStartedLogFlow
import dragdrop.DroppedEventFlow
import dragdrop.DroppedFlow
import dragdrop.PreferredArrangementChangedFlow
import dragdrop.PreferredArrangementChangedLogFlow
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

object DragAndDropEffectsFactory : EventFlowSource {
    // Merges the per-event flows derived from the drag-and-drop store's event stream
    override fun getEventFlow() = GlobalContext.get().get<DragAndDropStore>().getEventFlow().let { events ->
        merge(
            DragStartedLogFlow(DragStartedFlow(events)),
            DroppedFlow(DroppedEventFlow(events)),
            DragEndedLogFlow(DragEndedFlow(events)),
            ArrangementDialogShownLogFlow(ArrangementDialogShownFlow(events)),
            DismissedEventFlow(ArrangementDialogDismissedFlow(events)),
            PreferredArrangementChangedLogFlow(PreferredArrangementChangedFlow(events)),
            DemoModeRequestedLogFlow(DemoModeRequestedFlow(events)),
            DemoModeStartedLogFlow(DemoModeStartedFlow(events)),
            DemoModeClosedLogFlow(DemoModeClosedFlow(events)),
            DemoItemPositionSetLogFlow(DemoItemPositionSetFlow(events))
        )
    }
}
