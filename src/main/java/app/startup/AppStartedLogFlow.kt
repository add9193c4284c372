package app.startup

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules._main.stores.appStore.AppEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppStartedLogFlow(val upstream: AppStartedFlow) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(AppStartedCollector(collector))
    }

    class AppStartedCollector<T>(val collector: FlowCollector<LogEventCommand>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Unlike the filter elsewhere, a non-AppStarted value makes this cast throw and ends
            // collection. The value is used only for this check.
            val appStarted = value as AppEvents.AppStarted
            val eventInfo = EventInfo(
                "AppStarted",
                "/AppEvents",
                "UNKNOWN",
                1,
                emptyList(),
                emptyList()
            )
            // Of these startup events, only AppStarted passes a third argument, "app_open"; the
            // others pass null.
            val logEventCommand = LogEventCommand(eventInfo, true, "app_open")

            collector.emit(logEventCommand)
        }
    }
}
