/*
 * Builds one combined analytics action stream from the balance request store's events. It looks up
 * BalanceRequestStore through the global Koin instance, then feeds that store's event flow into
 * four wrapper pairs, one each for requested, completed, failed and dismissed events, and merges
 * them.
 */
package app.ephone.telecom.balance.state

import flow.collect.ActionFlow
import analytics.EventFlowSource
import navigation2.KoinHolder
import kotlinx.coroutines.flow.merge
import app.balance.processor.CompletedEventFlow
import app.balance.processor.CompletedEventLogFlow
import app.balance.processor.DismissedEventFlow
import app.balance.processor.DismissedEventLogFlow
import app.balance.processor.FailedEventFlow
import app.balance.processor.FailedEventLogFlow
import app.balance.processor.RequestedEventFlow
import app.balance.processor.RequestedEventLogFlow

object BalanceRequestEffects : EventFlowSource {
    override fun getEventFlow(): ActionFlow {
            // Throws IllegalStateException if Koin has not been started before this runs.
            val store: BalanceRequestStore =
                (KoinHolder.koinApp ?: error("KoinApplication has not been started")).koin.get()
            val events = store.eventFlow
           return merge(
               RequestedEventLogFlow(RequestedEventFlow(events)),
               CompletedEventLogFlow(CompletedEventFlow(events)),
               FailedEventLogFlow(FailedEventFlow(events)),
               DismissedEventLogFlow(DismissedEventFlow(events))
           )
        }
}
