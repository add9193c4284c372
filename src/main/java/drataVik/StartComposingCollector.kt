/*
 * Needs an upstream that delivers nothing but StartComposing events, and emits one identical
 * command per event.
 */
package drataVik

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import kotlinx.coroutines.flow.FlowCollector

// Maps each StartComposing event to an analytics log command
class StartComposingCollector(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException for any other value, null included, so filtering must
        // happen upstream.
        value as ComposeStoreEvents.StartComposing
        // All fields are constants, so the event's contents never reach the command;
        // firebaseEventName stays null.
        downstream.emit(LogEventCommand(EventInfo("StartComposing", "/PelviVioStoreEvents", "UNKNOWN", 1, listOf("sms"), emptyList()), logToFirebase = true, firebaseEventName = null))
    }
}
