package startup

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.startup.MainActivityDestroyedFlow
import com.jalvelio.ephone.modules._main.stores.appStore.AppEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainActivityDestroyedLogFlow(val upstream: MainActivityDestroyedFlow) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(MainActivityDestroyedCollector(collector))
    }

    class MainActivityDestroyedCollector<T>(val collector: FlowCollector<LogEventCommand>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast only checks the type: the upstream filter passes MainActivityDestroyed alone,
            // and nothing from the event is read.
            val data = value as AppEvents.MainActivityDestroyed
            val eventInfo = EventInfo(
                "MainActivityDestroyed",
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
