/*
 * Builds the analytics event stream for the compose store. It takes the event flow of the
 * Koin-provided ComposeStoreEventProcessor and merges one derived flow per event kind into a
 * single flow. Most derived flows are wrapped in a matching log flow before merging.
 */
package app.ephone.defaultsms.store.pelviVio

import analytics.EventFlowSource
import drataVik.ComposeStoreEventProcessor
import drataVik.ContactDestinationAddedFlow
import drataVik.ContactDestinationAddedLogFlow
import drataVik.ContactDestinationRemovedFlow
import drataVik.ContactDestinationRemovedLogFlow
import drataVik.ContentChangedFlow
import drataVik.ContentChangedLogFlow
import drataVik.CurrentDestinationChangedFlow
import drataVik.CurrentDestinationChangedLogFlow
import drataVik.DestinationAddedFlow
import drataVik.DestinationAddedLogFlow
import drataVik.OpenThreadPageFlow
import drataVik.OpenThreadPageLogFlow
import drataVik.OpenThreadRequestedFlow
import drataVik.OpenThreadRequestedLogFlow
import drataVik.PhoneDestinationAddedFlow
import drataVik.PhoneDestinationAddedLogFlow
import drataVik.PhoneDestinationRemovedFlow
import drataVik.PhoneDestinationRemovedFilterFlow
import drataVik.StartComposingFlow
import drataVik.StartComposingLogFlow
import drataVik.ToggleInputTypeFlow
import drataVik.ToggleInputTypeLogFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

object ComposeStoreEventFlowProvider : EventFlowSource {
    /**
     * GlobalContext.get() requires Koin to be started before this is called. Each call builds a
     * new merged flow over the processor's eventFlow.
     */
    override fun getEventFlow() =
        GlobalContext.get().get<ComposeStoreEventProcessor>().eventFlow
            .run {

                // Content changes are debounced by 1000 ms, so a burst of edits yields only the
                // last text once typing pauses for a second. ToggleInputType keeps only items of
                // the type its log flow takes. Phone removals go through
                // PhoneDestinationRemovedFilterFlow and get no log wrapper.
                merge(
                    StartComposingLogFlow(StartComposingFlow(this)),
                    ContentChangedLogFlow(ContentChangedFlow(this).debounce(1000)),
                    DestinationAddedLogFlow(DestinationAddedFlow(this)),
                    CurrentDestinationChangedLogFlow(CurrentDestinationChangedFlow(this)),
                    ToggleInputTypeLogFlow(ToggleInputTypeFlow(this).filterIsInstance()),
                    ContactDestinationAddedLogFlow(ContactDestinationAddedFlow(this)),
                    ContactDestinationRemovedLogFlow(ContactDestinationRemovedFlow(this)),
                    PhoneDestinationAddedLogFlow(PhoneDestinationAddedFlow(this)),
                    PhoneDestinationRemovedFlow(PhoneDestinationRemovedFilterFlow(this)),
                    OpenThreadRequestedLogFlow(OpenThreadRequestedFlow(this)),
                    OpenThreadPageLogFlow(OpenThreadPageFlow(this)),
                )
            }
}
