package analytics

import app.analytics.event.Event

interface EventPublisher {
    /**
     * Suspends until the whole batch of events is published.
     */
    suspend fun publishEvents(data: List<Event>)
    /**
     * Tracks one event; the result type is left open as Any?.
     */
    fun trackEvent(trackedEvent: TrackedEvent): Any?
}
