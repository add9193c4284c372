package app.startup

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules._main.stores.appStore.AppEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppClosedLogFlow(val upstream: AppClosedFlow) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(AppClosedCollector(collector))
    }

    class AppClosedCollector<T>(val collector: FlowCollector<LogEventCommand>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A value that is not AppClosed, null included, makes this cast throw and stops
            // collection. Nothing from the value reaches the command.
            val appClosed = value as AppEvents.AppClosed
            val eventInfo = EventInfo(
                "AppClosed",
                "/AppEvents",
                "UNKNOWN",
                1,
                emptyList(),
                emptyList()
            )
            // Null third argument, unlike AppStarted's "app_open".
            val logEventCommand = LogEventCommand(eventInfo, true, null)

            collector.emit(logEventCommand)
        }
    }
}
