/*
 * Turns each emission of the effects source's combined flow into a CurrentNewsItemRequested event
 * passed to onEvent.
 */
package app.ephone.features.news.core.state

internal class CurrentNewsItemCollector(
    private val effects: Effects,
    private val onEvent: (NewsEvent) -> Unit
) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        effects.source
            .combinedFlow()
            .collect {
                // Every emission asks for the current news item again
                CurrentNewsItemRequestEmitter(onEvent)
                    .emit()
            }
    }

    /**
     * A fresh emitter is built per emission and holds nothing but onEvent.
     */
    private class CurrentNewsItemRequestEmitter(private val onEvent: (NewsEvent) -> Unit) {
        fun emit() {
            onEvent(NewsEvent.CurrentNewsItemRequested)
        }
    }
}
