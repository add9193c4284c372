/*
 * Builds one merged analytics event stream from the airtime page store's events. On each call it
 * looks up the AirtimePageStore in the global Koin container, so Koin must be started before
 * getEventFlow is called. The store's eventFlow goes into nine inner flows, and each inner flow is
 * wrapped by an outer flow. merge then joins the outer flows into one Flow that emits whatever any
 * of them emits.
 */
package app.ephone.features.services.airtime.presentation.state.airtimeStore

import airtime.flow2.AirtimeUserLoadFromRemoteFailedFlow
import airtime.flow2.AirtimeUserLoadedEventMapFlow
import airtime.flow2.AirtimeUserLoadedFromCacheFlow
import airtime.flow2.AirtimeUserLoadedFromRemoteFlow
import airtime.flow2.BalanceUpdatedFlow
import airtime.flow2.BalanceUpdatedLogFlow
import airtime.flow2.ClosedEventFlow
import airtime.flow2.ClosedEventMapFlow
import airtime.flow2.DismissedPromoRewardFilterFlow
import airtime.flow2.DismissedPromoRewardFlow
import airtime.flow2.OpenedEventFlow
import airtime.flow2.OpenedEventMapFlow
import airtime.flow2.OpenedPromoRewardFilterFlow
import airtime.flow2.OpenedPromoRewardFlow
import airtime.flow2.ReloadRequestedEventMapFlow
import airtime.flow2.ReloadRequestedFlow
import airtime.flow2.UserLoadFailedFlow
import airtime.flow2.UserLoadedFlow
import analytics.EventFlowSource
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

object AirtimePageFlows : EventFlowSource {
    override fun getEventFlow(): kotlinx.coroutines.flow.Flow<*> {
            // getOrNull returns null when no Koin application is running, and error() then throws
            // IllegalStateException.
            val koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
            // Resolved on every call. All nine sources below share this one events flow.
            val events = koin.get<AirtimePageStore>().eventFlow
            // merge collects all sources concurrently, and the array spread only passes them as
            // varargs. No order holds between items from different sources.
            return merge(
                *arrayOf(
                    OpenedEventMapFlow(OpenedEventFlow(events)),
                    ClosedEventMapFlow(ClosedEventFlow(events)),
                    ReloadRequestedEventMapFlow(ReloadRequestedFlow(events)),
                    AirtimeUserLoadedEventMapFlow(AirtimeUserLoadedFromCacheFlow(events)),
                    UserLoadedFlow(AirtimeUserLoadedFromRemoteFlow(events)),
                    UserLoadFailedFlow(AirtimeUserLoadFromRemoteFailedFlow(events)),
                    BalanceUpdatedLogFlow(BalanceUpdatedFlow(events)),
                    OpenedPromoRewardFlow(OpenedPromoRewardFilterFlow(events)),
                    DismissedPromoRewardFlow(DismissedPromoRewardFilterFlow(events)),
                ),
            )
        }
}
