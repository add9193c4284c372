/*
 * Maps each CallSwapRequested from a CallSwapFilterFlow to one analytics LogEventCommand named
 * CallSwapRequested with an empty parameter list. The request's fields are never read, so every
 * swap request yields an identical command, emitted in upstream order on each collect.
 */
package app.callstore.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CallSwapEventFlow(private val upstream: CallSwapFilterFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(object : FlowCollector<CallStoreEvents.Requests.CallSwapRequested> {
            // The typed collector needs no cast, and the value itself only triggers the emit.
            override suspend fun emit(value: CallStoreEvents.Requests.CallSwapRequested) =
                collector.emit(
                    LogEventCommand(
                        EventInfo(
                            "CallSwapRequested",
                            "/CallStoreEvents/Requests",
                            "UNKNOWN",
                            1,
                            listOf("call", "default-dialer", "request"),
                            emptyList(),
                        ),
                        true,
                        null,
                    )
                )
        })
    }
}
