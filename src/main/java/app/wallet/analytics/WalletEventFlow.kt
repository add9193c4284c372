/*
 * Maps each wallet lock state change from upstream into a LogEventCommand and hands it to the
 * downstream collector. collect wraps the downstream collector in WalletEventCollector and
 * subscribes it to upstream, so work happens only during collection and restarts with each
 * collect. The collector keeps no state of its own and emits exactly one command per upstream
 * item, in order.
 */
package app.wallet.analytics

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.WalletEvents
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

// ═══════════════════════════════════════════════════════
// Wallet Analytics Flow Emitters
// ═══════════════════════════════════════════════════════

// Turns each wallet lock state change into a forced analytics event.
class WalletEventFlow(
    upstream: WalletLockStateFilter,
) : Flow<LogEventCommand> {
    /**
     * Held as Flow<Any?> so the nested collector can stay generic and narrow each value itself.
     */
    @JvmField
    val upstream: Flow<Any?> = upstream

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(
            WalletEventCollector<Any?>(collector),
        )
    }

    class WalletEventCollector<T>(
        @JvmField val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A value that is not a WalletLockStateChanged, null included, throws here and ends
            // the collect call, unlike the silent skip in WalletChangePinFailedFilterFlow.
            val changed = value as WalletEvents.WalletLockStateChanged
            // Only the locked param varies, holding the kotlinx.serialization JSON form of
            // changed.locked; if locked is a Boolean, true becomes the JSON literal true, and
            // every other field is the same for each event.
            collector.emit(
                LogEventCommand(
                    eventInfo =
                        EventInfo(
                            name = "WalletLockStateChanged",
                            group = "/WalletEvents",
                            trigger = "UNKNOWN",
                            priority = 1,
                            tags = listOf("wallet"),
                            params =
                                listOf(
                                    EventParam(
                                        "locked",
                                        Json.encodeToJsonElement(changed.locked),
                                    ),
                                ),
                        ),
                    logToFirebase = true,
                    firebaseEventName = null,
                ),
            )
        }
    }
}
