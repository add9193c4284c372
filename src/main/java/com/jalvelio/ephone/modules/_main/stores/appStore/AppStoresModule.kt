package com.jalvelio.ephone.modules._main.stores.appStore

import analytics.EventFlowSource
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.merge
import app.startup.AppClosedFlow
import app.startup.AppClosedFlow2
import app.startup.AppStartedFlow
import app.startup.AppStartedFlow2
import app.startup.AppStoreContext
import app.startup.MainActivityCreateRequestedFlow
import app.startup.MainActivityCreateRequestedFlow2
import app.startup.MainActivityCreatedFlow
import app.startup.MainActivityCreatedFlow2
import app.startup.MainActivityDestroyRequestedFlow
import startup.MainActivityDestroyRequestedFlow2
import app.startup.MainActivityDestroyedFlow
import startup.MainActivityDestroyedFlow2

object AppStoresModule : EventFlowSource {
    /**
     * Each read builds a new merged flow from the shared AppStoreContext event stream. Every
     * lifecycle flow is wrapped by its Flow2 counterpart.
     */
    override fun getEventFlow(): ActionFlow {
            val events = AppStoreContext.eventFlow
            // Merge interleaves the six flows concurrently, so ordering across different event
            // types is not guaranteed.
            return merge(
                AppStartedFlow2(
                    AppStartedFlow(events)
                ),
                AppClosedFlow2(
                    AppClosedFlow(events)
                ),
                MainActivityCreateRequestedFlow2(
                    MainActivityCreateRequestedFlow(events)
                ),
                MainActivityCreatedFlow2(
                    MainActivityCreatedFlow(events)
                ),
                MainActivityDestroyRequestedFlow2(
                    MainActivityDestroyRequestedFlow(events)
                ),
                MainActivityDestroyedFlow2(
                    MainActivityDestroyedFlow(events)
                ),
            )
        }
}
