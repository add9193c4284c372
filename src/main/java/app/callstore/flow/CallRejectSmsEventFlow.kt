package app.callstore.flow

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import androidx.fragment.app.a_2
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import json.JsonFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each reject-with-SMS request becomes exactly one LogEventCommand. Unlike the swap event, its
 * payload carries the request's message as a single "message" parameter.
 */
class CallRejectSmsEventFlow(private val upstream: AccountListComposables) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(object : FlowCollector<CallStoreEvents.Requests.CallRejectWithSmsRequested> {
            // Nothing is buffered here: the next upstream value waits until the collector has
            // taken this command. An exception while encoding the message propagates out of emit
            // and ends the collection.
            override suspend fun emit(value: CallStoreEvents.Requests.CallRejectWithSmsRequested) =
                collector.emit(
                    LogEventCommand(
                        EventInfo(
                            "CallRejectWithSmsRequested",
                            "/CallStoreEvents/Requests",
                            "UNKNOWN",
                            1,
                            listOf("call", "default-dialer", "request"),
                            listOf(
                                // the message is encoded with the default JSON format
                                EventParam(
                                    "message",
                                    a_2.e(
                                        String::class.java,
                                        JsonFormat.Default.serializersModule,
                                        JsonFormat.Default,
                                        value.message,
                                    ),
                                ),
                            ),
                        ),
                        true,
                        null,
                    )
                )
        })
    }
}
