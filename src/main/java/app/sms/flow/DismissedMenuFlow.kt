/*
 * Turns each dismissed-menu category event from the filtered source into one analytics log command
 * flagged for Firebase, emitted in the same order.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DismissedMenuFlow(private val source : DismissedMenuFilterFlow) : Flow<LogEventCommand>{
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect {
            // The cast assumes the source yields only DismissedMenu; any other item throws
            // ClassCastException and ends collection.
            it as SmsEvents.CategoryEvents.DismissedMenu
            // The event info is fixed: no field of the event is read, so every dismissal logs the
            // same way.
            val eventInfo = EventInfo("DismissedMenu", "/SmsEvents/CategoryEvents", "UNKNOWN", 1, listOf("sms",  "sms-category"), emptyList())
            collector.emit(LogEventCommand(eventInfo, logToFirebase = true, firebaseEventName = null))
        }
    }
}
