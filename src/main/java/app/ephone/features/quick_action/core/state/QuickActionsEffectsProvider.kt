/*
 * Exposes the quick-actions store's events as one combined flow for analytics. Each of the five
 * sources wraps an inner flow class in an outer one, all built on the same store event flow. merge
 * collects them concurrently and emits items in the order they arrive.
 */
package app.ephone.features.quick_action.core.state

import analytics.EventFlowSource
import app.quickaction.notification.BuyPackageRequestFlow
import app.quickaction.notification.BuyPackageRequestLogFlow
import app.quickaction.notification.CheckBalanceRequestFlow
import app.quickaction.notification.CheckBalanceRequestLogFlow
import app.quickaction.notification.CloseRequestFlow
import app.quickaction.notification.CloseRequestedFlow
import app.quickaction.notification.GetCreditRequestFlow
import app.quickaction.notification.GetCreditRequestLogFlow
import app.quickaction.notification.QuickActionsNotificationStore
import app.quickaction.notification.RechargeRequestFlow
import app.quickaction.notification.RechargeRequestLogFlow
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

object QuickActionsEffectsProvider : EventFlowSource {
    override fun getEventFlow(): ActionFlow {
        // The store comes from Koin's global context, so Koin must be started before this is
        // called or the lookup throws.
        val eventFlow =
            GlobalContext.get().get<QuickActionsNotificationStore>().eventFlow

        return merge(
             CloseRequestFlow(CloseRequestedFlow(eventFlow)),
             CheckBalanceRequestLogFlow(CheckBalanceRequestFlow(eventFlow)),
             RechargeRequestLogFlow(RechargeRequestFlow(eventFlow)),
             BuyPackageRequestLogFlow(BuyPackageRequestFlow(eventFlow)),
             GetCreditRequestLogFlow(GetCreditRequestFlow(eventFlow)),
        )
    }
}
