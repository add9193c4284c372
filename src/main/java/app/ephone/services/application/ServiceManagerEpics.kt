/*
 * Builds one analytics event flow from ServiceManagerStore's events. Each of six filters or event
 * flows picks one kind of store event out of the shared stream, and the flow wrapped around it
 * converts that event. merge collects all six concurrently, so the output follows arrival order
 * with no grouping by kind.
 */
package app.ephone.services.application

import analytics.EventFlowSource
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.Flow
import services.store.ArrangementDialogDismissedFilter
import services.store.ArrangementDialogShownFilter
import services.store.ArrangementDismissedFlow
import services.store.ArrangementShownFlow
import services.store.CollapsedEventFlow
import services.store.CollapsedMapper
import services.store.ExpandedEventFlow
import services.store.ExpandedMapper
import services.store.OpenRequestedEventFlow
import services.store.OpenRequestedFlow
import services.store.PreferredArrangementFlow
import services.store.PreferredChangedFilter
import services.store.ServiceManagerStore

object ServiceManagerEpics: EventFlowSource {

    override fun getEventFlow(): Flow<*> {
        // All six branches read this same flow.
        val events = ServiceManagerStore.eventFlow

        // A failure in any branch cancels the whole merged flow.
        return merge(
            ExpandedMapper(
                ExpandedEventFlow(events)
            ),
            CollapsedMapper(
                CollapsedEventFlow(events)
            ),
            OpenRequestedFlow(
                OpenRequestedEventFlow(events)
            ),
            ArrangementShownFlow(
                ArrangementDialogShownFilter(events)
            ),
            ArrangementDismissedFlow(
                ArrangementDialogDismissedFilter(events)
            ),
            PreferredArrangementFlow(
                PreferredChangedFilter(events)
            )
        )
    }
}
