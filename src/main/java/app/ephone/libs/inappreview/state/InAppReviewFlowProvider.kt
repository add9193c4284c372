/*
 * Exposes the in-app review store's events to analytics as one merged flow. The store is looked up
 * in Koin's global context on each call, so Koin must already be started with an InAppReviewStore
 * registered. All four filter and flow pairs read the same eventFlow, and their outputs
 * interleave.
 */
package app.ephone.libs.inappreview.state

import analytics.EventFlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext
import zalraria.FirstSessionTimeFilter
import zalraria.FirstSessionTimeFlow
import zalraria.InitializedEventFilter
import zalraria.EventToAnalyticsFlow
import zalraria.PlayStoreCompleteFilter
import zalraria.PlayStoreCompleteFlow
import zalraria.PlayStoreRequestedFilter
import zalraria.PlayStoreRequestedFlow

object InAppReviewFlowProvider: EventFlowSource {
    override fun getEventFlow(): Flow<*> {
        val events = GlobalContext.get().get<InAppReviewStore>().eventFlow
        return merge(
            EventToAnalyticsFlow(InitializedEventFilter(events)),
            PlayStoreRequestedFlow(PlayStoreRequestedFilter(events)),
            PlayStoreCompleteFlow(PlayStoreCompleteFilter(events)),
            FirstSessionTimeFlow(FirstSessionTimeFilter(events))
        )
    }
}
