/*
 * Turns each successful translation from the upstream flow into an analytics log command for the
 * wrapped collector. No field of the event goes into the command, so every success yields the same
 * command.
 */
package app.sms.flow2

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector

/**
 * This collector maps TranslationSuccessful events to analytics events.
 * It emits a LogEventCommand for each TranslationSuccessful event.
 */
class TranslationSuccessfulCollector(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws for null or any other type, so the upstream must pass only
        // TranslationSuccessful events.
        val e = value as SmsMessageEvents.TranslationEvents.TranslationSuccessful
        val eventName = "TranslationSuccessful"
        val filterPath = "/SmsMessageEvents/TranslationEvents"
        val destination = "UNKNOWN"
        val version = 1
        val tags = listOf("sms", "translation", "success")
        val params = emptyList<EventParam>()
        val eventInfo = EventInfo(eventName, filterPath, destination, version, tags, params)
        val command = LogEventCommand(eventInfo, logToFirebase = true, firebaseEventName = null)
        // Suspends until the downstream collector has handled the command, which holds back the
        // upstream meanwhile.
        collector.emit(command)
    }
}
