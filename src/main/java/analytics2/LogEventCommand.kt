package analytics2

import app.analytics.event.EventInfo

/**
 * Command object representing a request to log an analytics event.
 */
data class LogEventCommand(
    val eventInfo: EventInfo,
    val logToFirebase: Boolean,
    val firebaseEventName: String? = null,
    val logToEPhone: Boolean = true,
    val logToAmplitude: Boolean = true,
)
