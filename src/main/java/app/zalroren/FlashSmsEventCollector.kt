/*
 * Turns each change of the flash SMS preference into an analytics log command and forwards it to
 * the wrapped collector. It emits one command per incoming event and suspends until the downstream
 * emit returns.
 */
package app.zalroren

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.defaultsms.store.zalroRen.FlashSmsEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class FlashSmsEventCollector(
    private val downstream: FlowCollector<LogEventCommand>
) : FlowCollector<FlashSmsEvent.UserChangedFlashSmsPreference> {
    override suspend fun emit(
        value: FlashSmsEvent.UserChangedFlashSmsPreference
    ) {
        val eventInfo = EventInfo(
            "UserChangedZalroRenPreference",
            "/ZalroRenEvent",
            "UNKNOWN",
            1,
            listOf("sms"),
            listOf(
                EventParam("preference", Json.encodeToJsonElement(value.preference.name))
            ),
        )

        val logEventCommand = LogEventCommand(
            eventInfo,
            true,
            null
        )

        downstream.emit(
            logEventCommand
        )
    }
}
