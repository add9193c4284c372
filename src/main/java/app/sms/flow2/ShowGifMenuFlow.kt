/*
 * Maps GIF-menu events from the filtered upstream flow into analytics log commands, one per
 * upstream value and in order, through ShowGifMenuCollector's cast and toCommand.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowGifMenuFlow(private val upstream: ShowGifMenuFilterFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ShowGifMenuCollector(collector))
    }


    class ShowGifMenuCollector(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Precondition: the upstream must deliver only ShowGifMenu values; anything else,
            // including null, throws here and aborts collection.
            val event = value as SmsMessageEvents.AttachmentEvents.ShowGifMenu
            val command = event.toCommand()
            collector.emit(command)
        }

        /**
         * Builds a fixed command tagged sms and sms-attachment with logToFirebase set; nothing
         * from the event is used.
         */
        private fun SmsMessageEvents.AttachmentEvents.ShowGifMenu.toCommand(): LogEventCommand {
            return LogEventCommand(EventInfo("ShowGifMenu", "/SmsMessageEvents/AttachmentEvents", "UNKNOWN", 1, listOf("sms", "sms-attachment"), listOf()), logToFirebase = true, firebaseEventName = null)
        }
    }
}
