/*
 * Converts each BankLockStateChanged event from the upstream filter flow into an analytics
 * LogEventCommand. collect wraps the downstream collector in BankLockStateChangedCollector. That
 * collector casts each upstream value and builds an EventInfo that carries the locked flag as a
 * JSON boolean. It then emits the command downstream in upstream order.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.BankEvents
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.encodeToJsonElement

class BankLockStateChangedMapper(upstream: BankLockStateChangedFilterFlow) : Flow<LogEventCommand> {
    /**
     * Widened to Flow<Any?> so the collector receives untyped values and casts them itself.
     */
    private val upstream: Flow<Any?> = upstream

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(BankLockStateChangedCollector(collector))
    }

    class BankLockStateChangedCollector(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Throws ClassCastException if the upstream lets through any other value, including
            // null.
            val changed = value as BankEvents.BankLockStateChanged
            val eventInfo = EventInfo(
                name = "BankLockStateChanged",
                group = "/bank",
                trigger = "UNKNOWN",
                priority = 1,
                tags = listOf("bank"),
                params = listOf(
                    EventParam("locked", changed.locked.let { locked ->
                        val json = JsonFormat.Default
                        // Serializes the lock state into a JSON element
                        json.encodeToJsonElement<Boolean>(locked)
                    }),
                )
            )
            collector.emit(LogEventCommand(eventInfo, true, null))
        }
    }
}
