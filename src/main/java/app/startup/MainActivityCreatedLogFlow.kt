package app.startup

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules._main.stores.appStore.AppEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainActivityCreatedLogFlow(val upstream: MainActivityCreatedFlow) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(MainActivityCreatedCollector(collector))
    }

    class MainActivityCreatedCollector<T>(val collector: FlowCollector<LogEventCommand>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast only checks the type: a null or other event throws and stops collection,
            // and nothing from the event is read.
            val data = value as AppEvents.MainActivityCreated
            val eventInfo = EventInfo(
                "MainActivityCreated",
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
