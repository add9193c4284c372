/*
 * Converts each request to show the available language list into one analytics log command, in the
 * order the upstream emits them.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object ShowAvailableLanguageListFlow {
    operator fun invoke(upstream: app.sms.flow2.TranslationLanguageFlow): Flow<LogEventCommand> =
        flow {
            upstream.collect { event ->
                event as SmsMessageEvents.TranslationEvents.ShowAvailableLanguageListRequested
                // The info carries name, path, "UNKNOWN", 1 and the sms and translation tags. The
                // command logs to Firebase without a separate Firebase event name.
                emit(
                    LogEventCommand(
                        eventInfo = EventInfo(
                            "ShowAvailableLanguageListRequested",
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
