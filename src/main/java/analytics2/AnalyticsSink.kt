package analytics2

import app.ephone.libs.analytics.core.domain.models.UserProperty

/**
 * Sink for analytics events and user properties.
 */
interface AnalyticsSink {

    /**
     * Log a single analytics event.
     *
     * @param command The command to emit.
     */
    suspend fun logEvent(command: LogEventCommand)

    /**
     * Set a user property in the analytics provider.
     *
     * @param property The user property to set.
     */
    suspend fun setUserProperty(property: UserProperty)

    /**
     * Send multiple events in a single call.
     *
     * Returns the implementation-specific result for the batch.
     */
    suspend fun trackEvents(properties: ArrayList<UserProperty>)
}
