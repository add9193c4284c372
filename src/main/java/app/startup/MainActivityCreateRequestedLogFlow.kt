package app.startup

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules._main.stores.appStore.AppEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each upstream MainActivityCreateRequested event into one logging command, with fixed
 * fields.
 */
class MainActivityCreateRequestedLogFlow(
    val upstream: MainActivityCreateRequestedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(MainActivityCreateRequestedCollector(collector))
    }

    class MainActivityCreateRequestedCollector<T>(
        val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A null or other event type makes this cast throw, ending collection. The event's
            // contents never reach the command.
            val data = value as AppEvents.MainActivityCreateRequested
            val eventInfo = EventInfo(
                "MainActivityCreateRequested",
                "/AppEvents",
                "UNKNOWN",
                1,
                emptyList(),
                emptyList()
            )
            // Third argument is null here; only AppStarted passes "app_open".
            val logEventCommand = LogEventCommand(eventInfo, true, null)

            collector.emit(logEventCommand)
        }
    }
}
