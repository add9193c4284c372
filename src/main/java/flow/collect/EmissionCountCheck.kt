/*
 * Folds over an emitting coroutine's context elements, matching each against the element with the
 * same key in the collector's context. The goal is to confirm that emissions come from the
 * collecting coroutine. Each match raises the running count by one.
 */
package flow.collect

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.ScopeCoroutine

public class EmissionCountCheck(
    public val collector: HomeState<*>
) : Lambda<Int>(2), (Int, CoroutineContext.Element) -> Int {
    override fun invoke(countOrElement: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val collectElement = collector.collectContext[key]
        return when (key) {
            Job -> {
                val collectorJob = collectElement as Job?
                var elementJob: Job? = element as Job
                // Walk up through scope coroutines until the collector's job or a non-scope job is reached
                while (elementJob != null && elementJob !== collectorJob && elementJob is ScopeCoroutine<*>) {
                    elementJob = elementJob.Z()?.parent
                }
                // A walk that stops at a non-scope job, or runs out of parents, without meeting
                // the collector's job means another coroutine emitted. In that case error throws
                // IllegalStateException.
                if (elementJob !== collectorJob) error(
                    "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                        "$elementJob, expected child of $collectorJob.\n\t\tFlowCollector is not thread-safe and " +
                        "concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use " +
                        "'channelFlow' builder instead of 'flow'"
                )
                // When the collector has no Job, the check above passed only because the walk
                // ended at null, and the Job is not counted.
                if (collectorJob == null) countOrElement else countOrElement + 1
            }

            else -> {
                // If, say, only the dispatcher differs, the count becomes Int.MIN_VALUE. Each
                // later match adds just one, so the total stays far below zero.
                if (element !== collectElement) Int.MIN_VALUE else countOrElement + 1
            }
        }
    }
}
