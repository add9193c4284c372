/*
 * Builds one analytics event stream for the default-dialer feature: six wrappers, each built over
 * DefaultCallStore.eventFlow, are merged into the single ActionFlow that getEventFlow returns.
 */
package app.ephone.features.default_call.core.state

import flow.collect.ActionFlow
import analytics.EventFlowSource
import app.evvizo.DefaultDialerChangedFlow
import app.evvizo.HideDefaultCallRationaleFlow
import app.evvizo.SetAsDefaultDialerFailedFlow
import app.evvizo.SetAsDefaultRequestedFlow
import app.evvizo.SetAsDefaultSucceededFlow
import app.evvizo.ShowDefaultCallRationaleFlow
import kotlinx.coroutines.flow.merge

object DefaultCallEffects : EventFlowSource {
    override fun getEventFlow(): ActionFlow {
        val eventFlow = DefaultCallStore.eventFlow
        // merge collects all six sources at once and emits items as they arrive, so items from
        // different wrappers have no fixed order, and each call builds new flows.
        return merge(
            app.evvizo.SetAsDefaultRequestedLogFlow(SetAsDefaultRequestedFlow(eventFlow)),
            app.evvizo.SetAsDefaultSucceededLogFlow(SetAsDefaultSucceededFlow(eventFlow)),
            app.evvizo.SetAsDefaultFailedFlow(SetAsDefaultDialerFailedFlow(eventFlow)),
            app.evvizo.DefaultDialerChangedLogFlow(DefaultDialerChangedFlow(eventFlow)),
            app.evvizo.ShowRationaleEventFlow(ShowDefaultCallRationaleFlow(eventFlow)),
            app.evvizo.HideRationaleEventFlow(HideDefaultCallRationaleFlow(eventFlow)),
        )
    }
}
