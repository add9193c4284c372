package app.fetchphone.flow

import analytics2.LogEventCommand
import androidx.appcompat.widget.h1_2
import androidx.fragment.app.a_2
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.core.JsonFormat
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import com.google.android.gms.common.api.internal.u2_2
import f90.d0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns each requested event into an analytics log command.
internal class FetchPhoneNumberRequestedMapper(
    upstream: RequestedFilterFlow
) : Flow<LogEventCommand> {

    /**
     * The field is widened to Flow<Any>, but the constructor still accepts only
     * RequestedFilterFlow.
     */
    @JvmField
    val upstream: Flow<Any> = upstream

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // The unchecked cast throws ClassCastException if upstream emits anything but
        // FetchPhoneNumberRequestedFor.
        val wrapper = FlowCollector<Any> { value ->
            val event = value as FetchPhoneNumberEvent.FetchPhoneNumberRequestedFor

            // The tags are operatorId, slotIndex and hidden, in that order. slotIndex is encoded
            // as an Int JSON element.
            val eventInfo = EventInfo(
                name = "requested",
                domain = "/FetchPhoneNumberEvent",
                actor = "USER",
                version = 1,
                context = listOf("telecom", "fetchPhone", "request"),
                tags = listOf(
                    EventParam(
                        key = "operatorId",
                        value = a_2.e(
                            String::class.java,
                            JsonFormat.Default.serializersModule,
                            JsonFormat.Default,
                            event.sim.operatorId
                        )
                    ),
                    EventParam(
                        key = "slotIndex",
                        value = JsonFormat.Default.encodeToJsonElement(
                            u2_2.d0(JsonFormat.Default.serializersModule, d0_2.c(Int::class.java)),
                            event.sim.slotIndex
                        )
                    ),
                    EventParam(
                        key = "hidden",
                        value = h1_2.e(
                            Boolean::class.java,
                            JsonFormat.Default.serializersModule,
                            JsonFormat.Default,
                            event.hidden
                        )
                    )
                )
            )

            // One command per upstream event. emit suspends until downstream handles it.
            collector.emit(
                LogEventCommand(
                    eventInfo = eventInfo,
                    locallyLogEvent = true,
                    anchorHint = null
                )
            )
        }
        // Nothing is mapped until this runs, and upstream errors reach the caller.
        upstream.collect(wrapper)
    }
}
