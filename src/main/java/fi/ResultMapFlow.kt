package fi

import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import navigation.NavResult

/**
 * Waits for the first Finished event and resumes the caller of pushAndAwait with its result.
 * With popOnResult the finished page is popped first. Collection ends after that one event.
 */
class ResultMapFlow(
    private val upstream: Flow<NavigationEvents.Finished<*>>,
    private val popOnResult: Boolean,
    private val store: NavigationStore,
    private val continuation: Continuation<NavResult?>,
    private val scope: CoroutineScope,
) : Flow<NavResult?> {
    override suspend fun collect(collector: FlowCollector<NavResult?>) {
        val finished = upstream.first()
        if (popOnResult) {
            store.pop()
        }
        collector.emit(finished.result)
        continuation.resume(finished.result)
    }
}
