package com.jalvelio.ephone.modules.home.application.homeStore

import navigation2.KoinHolder
import analytics.EventFlowSource
import flow.collect.ActionFlow
import app.home.AnalyticsEventFlow
import app.home.HomeStore
import app.home.TabChangeFlow
import kotlinx.coroutines.flow.merge

/**
 * Singleton providing the event flow derived from the [HomeStore] events
 */
object HomeEventsFlowProvider : EventFlowSource {

    /**
     * Returns the flow built from the [HomeStore] event flow
     */
    override fun getEventFlow(): ActionFlow {
        // Throws if called before Koin is started.
        val koin =
            KoinHolder.koin ?: throw IllegalStateException("KoinApplication has not been started")
        val store = koin.get<HomeStore>()
        val actionFlow = store.eventFlow

        // TabChangeFlow wraps the store's event flow first, and AnalyticsEventFlow then wraps that
        // result.
        return merge(
            AnalyticsEventFlow(TabChangeFlow(actionFlow))
        )
    }
}
