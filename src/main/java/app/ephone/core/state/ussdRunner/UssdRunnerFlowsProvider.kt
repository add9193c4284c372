/*
 * Builds one merged stream of USSD runner events for analytics. Each call gets the runner store
 * from Koin's global context. It passes the store's event flow to twelve flow pairs: each inner
 * flow is built on that event flow, and each outer flow wraps its inner flow. The pairs are then
 * merged into a single Flow<Any>.
 */
package app.ephone.core.state.ussdRunner

import analytics.EventFlowSource
import app.ussd.flow.CancelledEventFlow
import app.ussd.flow.CancelledFlow
import app.ussd.flow.ClosedEventFlow
import app.ussd.flow.OnRetryEventFlow
import app.ussd.flow.OnRetryFlow
import app.ussd.flow.RunQueuedEventFlow
import app.ussd.flow.RunQueuedFlow
import app.ussd.flow.RunRequestedFlow
import app.ussd.flow.RunRequestedLogFlow
import app.ussd.flow.RunStartedDirectlyEventFlow
import app.ussd.flow.RunStartedDirectlyFlow
import app.ussd.flow.RunStartedFromQueueEventFlow
import app.ussd.flow.RunStartedFromQueueFlow
import app.ussd.flow.RunUssdCompletedFlow
import app.ussd.flow.RunningClosedFlow
import app.ussd.flow.RunningFailedFlow
import app.ussd.flow.RunningOnCalledFlow
import app.ussd.flow.RunningStartedFlow
import app.ussd.flow.RunningSucceededFlow
import app.ussd.flow.UssdCompletedFlow
import app.ussd.flow.UssdFailedFlow
import app.ussd.flow.UssdOnCalledFlow
import app.ussd.flow.UssdStartedFlow
import app.ussd.flow.UssdSucceededFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

object UssdRunnerFlowsProvider : EventFlowSource {
    override fun getEventFlow(): Flow<Any> {
        // The store is looked up when getEventFlow is called, not when the object loads, so Koin
        // must already be started by then or GlobalContext.get() throws.
        val store = GlobalContext
            .get()
            .get<UssdRunnerStore>()

        // run makes the store's event flow `this`, so all twelve inner flows read the same source.
        return store.eventFlow.run {
            // merge collects every flow at once and emits values in arrival order, not grouped by
            // flow.
            merge(
                RunRequestedLogFlow(RunRequestedFlow(this)),
                RunStartedDirectlyEventFlow(RunStartedDirectlyFlow(this)),
                RunQueuedEventFlow(RunQueuedFlow(this)),
                RunStartedFromQueueEventFlow(RunStartedFromQueueFlow(this)),
                UssdCompletedFlow(RunUssdCompletedFlow(this)),
                UssdStartedFlow(RunningStartedFlow(this)),
                UssdOnCalledFlow(RunningOnCalledFlow(this)),
                UssdFailedFlow(RunningFailedFlow(this)),
                UssdSucceededFlow(RunningSucceededFlow(this)),
                ClosedEventFlow(RunningClosedFlow(this)),
                OnRetryEventFlow(OnRetryFlow(this)),
                CancelledEventFlow(CancelledFlow(this)),
            )
        }
    }

}
