/*
 * Turns each load-failure event from the upstream filter into one analytics log command whose
 * single parameter names the kind of failure. collect wraps the downstream collector in
 * LoadFailedCollector and hands it to upstream. Each upstream emission then runs emit, which
 * builds the command and forwards it within the same suspending call. Nothing is buffered or kept
 * between collections.
 */
package analytics.phonenumbers

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ej.PackageTarget as Failure

class LoadFailedLogFlow(
    private val upstream: LoadFailedFilter,
) : Flow<LogEventCommand> {

    class LoadFailedCollector<T>(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // The cast throws ClassCastException for anything but a LoadFailed event, so upstream
            // must emit only those.
            value as SimSubscriptionsEvent.LoadFailed

            // Each of the two Failure cases maps to a fixed label. Because the result is assigned,
            // a new Failure subtype stops this from compiling until it gets a label.
            val failureLabel =
                when (value.failure) {
                    is Failure.ForSelf -> "Security failure"
                    is Failure.ForOther -> "Service not found"
                }
            val logEventCommand =
                LogEventCommand(
                    EventInfo(
                            "LoadFailed",
                            "/SimSubscription",
                            "UNKNOWN",
                            1,
                            // Parameter values are sent JSON-encoded.
                            params = listOf(EventParam(name = "failure", value = Json.encodeToJsonElement(failureLabel))),
                        ),
                    true,
                )
            // Suspends until downstream has handled the command, so upstream cannot run ahead of
            // it.
            collector.emit(logEventCommand)
        }
    }

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(LoadFailedCollector(collector = collector))
    }
}
