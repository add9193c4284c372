package startup

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.startup.MainActivityDestroyRequestedFlow
import com.jalvelio.ephone.modules._main.stores.appStore.AppEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainActivityDestroyRequestedLogFlow(val upstream: MainActivityDestroyRequestedFlow) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(MainActivityDestroyRequestedCollector(collector))
    }

    class MainActivityDestroyRequestedCollector<T>(val collector: FlowCollector<LogEventCommand>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast only checks the type: the upstream filter passes MainActivityDestroyRequested alone,
            // and nothing from the event is read.
            val data = value as AppEvents.MainActivityDestroyRequested
            val eventInfo = EventInfo(
                "MainActivityDestroyRequested",
                "/AppEvents",
                "UNKNOWN",
                1,
                emptyList(),
                emptyList()
            )
            // Third argument stays null; AppStarted alone passes "app_open".
            val logEventCommand = LogEventCommand(eventInfo, true, null)

            collector.emit(logEventCommand)
        }
    }
}
