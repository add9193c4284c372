package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps events showing the available translation language list
 * into [LogEventCommand] instances.
 */
class LanguageListFlow(
    private val languagesFlow: ShowLanguageListFlow
) : Flow<LogEventCommand> {

    /**
     * Collects upstream language list events and converts them into log commands.
     *
     * @param collector Downstream collector receiving the commands
     */
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {
        // Each upstream event becomes exactly one log command, emitted in the same order.
        languagesFlow.collect(

            LanguageListCollector(

                downstream = collector
            )
        )
    }

    /**
     * Internal collector responsible for mapping SMS language events
     * into log command objects.
     */
    private class LanguageListCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {

        /**
         * Converts a ShowAvailableLanguageList event into
         * a log command.
         *
         * @param value Incoming SMS event
         */
        override suspend fun emit(value: T) {
            // Unlike a filter, this cast throws ClassCastException for any other event type and
            // aborts collection; the result is discarded, so it only guards the type.
            value as SmsMessageEvents.TranslationEvents.ShowAvailableLanguageList

            // The payload is constant: two list events produce two identical commands.
            downstream.emit(

                LogEventCommand(

                    EventInfo(
                        "ShowAvailableLanguageList",
                        "/SmsMessageEvents/TranslationEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "translation"),
                        emptyList()
                    ),

                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
