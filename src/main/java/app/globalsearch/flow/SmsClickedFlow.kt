package app.globalsearch.flow

import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits only [GlobalSearchEvents.SmsClicked] events. */
class SmsClickedFlow(@JvmField val upstream: Flow<*>) : Flow<GlobalSearchEvents.SmsClicked> {
    override suspend fun collect(collector: FlowCollector<GlobalSearchEvents.SmsClicked>) {
        upstream.collect { event ->
            if (event is GlobalSearchEvents.SmsClicked) collector.emit(event)
        }
    }
}
