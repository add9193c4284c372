package app.ephone.defaultsms.store.pelviVio

import analytics.EventFlowSource
import drataVik.ComposeStoreEventProcessor
import drataVik.ContactDestinationAddedFlow
import drataVik.ContactDestinationAddedFlow2
import drataVik.ContactDestinationRemovedFlow
import drataVik.ContactDestinationRemovedFlow2
import drataVik.ContentChangedFlow
import drataVik.ContentChangedFlow2
import drataVik.CurrentDestinationChangedFlow
import drataVik.CurrentDestinationChangedFlow2
import drataVik.DestinationAddedFlow
import drataVik.DestinationAddedFlow2
import drataVik.OpenThreadPageFlow
import drataVik.OpenThreadPageFlow2
import drataVik.OpenThreadRequestedFlow
import drataVik.OpenThreadRequestedFlow2
import drataVik.PhoneDestinationAddedFlow
import drataVik.PhoneDestinationAddedFlow2
import drataVik.PhoneDestinationRemovedFlow
import drataVik.PhoneDestinationRemovedFlow2
import drataVik.StartComposingFlow
import drataVik.StartComposingFlow2
import drataVik.ToggleInputTypeFlow
import drataVik.ToggleInputTypeFlow2
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

/**
 * Merges every compose event flow into one stream. Events from different flows interleave in
 * arrival order, with no ordering across flows.
 */
object ComposeStoreEventFlowProvider : EventFlowSource {
    /**
     * The processor is looked up in Koin on each call, so it must be registered before this runs.
     */
    override fun getEventFlow() =
        GlobalContext.get().get<ComposeStoreEventProcessor>().eventFlow
            .run {

                merge(
                    StartComposingFlow2(StartComposingFlow(this)),
                    ContentChangedFlow2(ContentChangedFlow(this).debounce(1000)),
                    DestinationAddedFlow2(DestinationAddedFlow(this)),
                    CurrentDestinationChangedFlow2(CurrentDestinationChangedFlow(this)),
                    ToggleInputTypeFlow2(ToggleInputTypeFlow(this).filterIsInstance()),
                    ContactDestinationAddedFlow2(ContactDestinationAddedFlow(this)),
                    ContactDestinationRemovedFlow2(ContactDestinationRemovedFlow(this)),
                    PhoneDestinationAddedFlow2(PhoneDestinationAddedFlow(this)),
                    PhoneDestinationRemovedFlow(PhoneDestinationRemovedFlow2(this)),
                    OpenThreadRequestedFlow2(OpenThreadRequestedFlow(this)),
                    OpenThreadPageFlow2(OpenThreadPageFlow(this)),
                )
            }
}
