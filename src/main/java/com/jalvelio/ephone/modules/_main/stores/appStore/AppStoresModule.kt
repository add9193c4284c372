/*
 * Supplies the app store's events as one flow. For each of six lifecycle events, a flow built from
 * the shared event source is wrapped in its matching log flow.
 */
package com.jalvelio.ephone.modules._main.stores.appStore

import analytics.EventFlowSource
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.merge
import app.startup.AppClosedFlow
import app.startup.AppClosedLogFlow
import app.startup.AppStartedFlow
import app.startup.AppStartedLogFlow
import app.startup.AppStoreContext
import app.startup.MainActivityCreateRequestedFlow
import app.startup.MainActivityCreateRequestedLogFlow
import app.startup.MainActivityCreatedFlow
import app.startup.MainActivityCreatedLogFlow
import app.startup.MainActivityDestroyRequestedFlow
import startup.MainActivityDestroyRequestedLogFlow
import app.startup.MainActivityDestroyedFlow
import startup.MainActivityDestroyedLogFlow

object AppStoresModule : EventFlowSource {
    override fun getEventFlow(): ActionFlow {
            // All six flows read from this one source.
            val events = AppStoreContext.eventFlow
            // merge collects the six flows concurrently and passes items on as they arrive, so it
            // keeps no order across flows. Each call to getEventFlow builds new flow wrappers.
            return merge(
                AppStartedLogFlow(
                    AppStartedFlow(events)
                ),
                AppClosedLogFlow(
                    AppClosedFlow(events)
                ),
                MainActivityCreateRequestedLogFlow(
                    MainActivityCreateRequestedFlow(events)
                ),
                MainActivityCreatedLogFlow(
                    MainActivityCreatedFlow(events)
                ),
                MainActivityDestroyRequestedLogFlow(
                    MainActivityDestroyRequestedFlow(events)
                ),
                MainActivityDestroyedLogFlow(
                    MainActivityDestroyedFlow(events)
                ),
            )
        }
}
