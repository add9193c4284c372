/*
 * Builds one analytics stream from the bank action store's events: the same event flow feeds four
 * wrappers, for started, failed, successful and requested actions, and their outputs are merged
 * into a single flow of log commands.
 */
package app.ephone.banking.core.state.action

import analytics.EventFlowSource
import analytics2.LogEventCommand
import bankaction.ActionRequestedEventFlow
import bankaction.BankActionStore
import bankaction.PerformActionFailedFlow
import bankaction.PerformActionFailedLogFlow
import bankaction.PerformActionRequestedFlow
import bankaction.PerformActionStartedFlow
import bankaction.PerformActionStartedLogFlow
import bankaction.PerformActionSuccessfulFlow
import bankaction.PerformActionSuccessfulLogFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

object BankActionEffects : EventFlowSource {
    override fun getEventFlow(): Flow<LogEventCommand> {
            // The store comes from the global Koin container when this is called, so Koin must
            // already be started; each call builds new flows over that store's eventFlow.
            val bankActionStore = GlobalContext.get().get<BankActionStore>()
            val actionEvents = bankActionStore.eventFlow
            return merge(
                PerformActionStartedLogFlow(PerformActionStartedFlow(actionEvents)),
                PerformActionFailedLogFlow(PerformActionFailedFlow(actionEvents)),
                PerformActionSuccessfulLogFlow(PerformActionSuccessfulFlow(actionEvents)),
                ActionRequestedEventFlow(PerformActionRequestedFlow(actionEvents))
            )
        }
}
