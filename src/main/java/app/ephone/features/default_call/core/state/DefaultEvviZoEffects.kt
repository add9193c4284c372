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

object DefaultEvviZoEffects : EventFlowSource {
    override fun getEventFlow(): ActionFlow {
        val eventFlow = DefaultEvviZoStore.eventFlow
        // The check request and result events have no flow here, so only set-as-default, change
        // and rationale events are exposed.
        return merge(
            app.evvizo.SetAsDefaultRequestedFlow(),
            app.evvizo.SetAsDefaultSucceededFlow(),
            app.evvizo.SetAsDefaultDialerFailedFlow(),
            app.evvizo.DefaultDialerChangedFlow(),
            app.evvizo.ShowDefaultCallRationaleFlow(),
            app.evvizo.HideDefaultCallRationaleFlow(),
        )
    }
}
