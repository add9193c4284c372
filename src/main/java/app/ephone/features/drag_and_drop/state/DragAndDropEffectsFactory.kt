package app.ephone.features.drag_and_drop.state

import analytics.EventFlowSource
import dragdrop.ArrangementDialogDismissedFlow
import dragdrop.ArrangementDialogShownFlow
import dragdrop.ArrangementDialogShownFlow2
import dragdrop.DemoItemPositionSetFlow
import dragdrop.DemoItemPositionSetFlow2
import dragdrop.DemoModeClosedFlow
import dragdrop.DemoModeClosedFlow2
import dragdrop.DemoModeRequestedFlow
import dragdrop.DemoModeRequestedFlow2
import dragdrop.DemoModeStartedFlow
import dragdrop.DemoModeStartedFlow2
import dragdrop.DismissedEventFlow
import dragdrop.DragAndDropStore
import dragdrop.DragEndedFlow
import dragdrop.DragEndedFlow2
import dragdrop.DragStartedFlow
import dragdrop.DragStartedFlow2
import dragdrop.DroppedEventFlow
import dragdrop.DroppedFlow
import dragdrop.PreferredArrangementChangedFlow
import dragdrop.PreferredArrangementChangedFlow2
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

object DragAndDropEffectsFactory : EventFlowSource {
    // Merges the per-event flows derived from the drag-and-drop store's event stream
    override fun getEventFlow() = GlobalContext.get().get<DragAndDropStore>().getEventFlow().let { events ->
        merge(
            DragStartedFlow2(DragStartedFlow(events)),
            DroppedFlow(DroppedEventFlow(events)),
            DragEndedFlow2(DragEndedFlow(events)),
            ArrangementDialogShownFlow2(ArrangementDialogShownFlow(events)),
            DismissedEventFlow(ArrangementDialogDismissedFlow(events)),
            PreferredArrangementChangedFlow2(PreferredArrangementChangedFlow(events)),
            DemoModeRequestedFlow2(DemoModeRequestedFlow(events)),
            DemoModeStartedFlow2(DemoModeStartedFlow(events)),
            DemoModeClosedFlow2(DemoModeClosedFlow(events)),
            DemoItemPositionSetFlow2(DemoItemPositionSetFlow(events))
        )
    }
}
