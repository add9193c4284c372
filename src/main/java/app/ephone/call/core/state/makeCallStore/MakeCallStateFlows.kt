/*
 * Builds one analytics flow for make-call events: it takes the MakeCallStore's event flow from the
 * global Koin container, wraps it in requested, failed and succeeded log flows, and merges those
 * three into a single ActionFlow.
 */
package app.ephone.call.core.state.makeCallStore

import analytics.EventFlowSource
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.merge
import makecall.FailedEventFlow
import makecall.FailedLogFlow
import makecall.RequestedEventFlow
import makecall.RequestedLogFlow
import makecall.SucceededEventFlow
import makecall.SucceededLogFlow
import org.koin.core.context.GlobalContext

object MakeCallStateFlows : EventFlowSource {
    override fun getEventFlow(): ActionFlow = run {
        // The store is fetched on each call, so it must already be registered in Koin by then.
        val sourceFlow = GlobalContext.get().get<MakeCallStore>().eventFlow

        val logMakeCallRequested = RequestedLogFlow(RequestedEventFlow(sourceFlow))
        val logMakeCallFailed = FailedLogFlow(FailedEventFlow(sourceFlow))
        val logMakeCallSucceeded = SucceededLogFlow(SucceededEventFlow(sourceFlow))

        merge(logMakeCallRequested, logMakeCallFailed, logMakeCallSucceeded)
    }
}
