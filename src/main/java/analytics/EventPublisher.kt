package analytics

import app.analytics.event.Event
import app.analytics.event.ValidationError
import result.Result

interface EventPublisher {
    /**
     * Suspends until the whole batch of events is published.
     */
    suspend fun publishEvents(data: List<Event>)
    /**
     * Uploads the stored events; a Failure carries why the upload failed.
     */
    suspend fun trackEvent(): Result<ValidationError, Unit>
}
