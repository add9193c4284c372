/*
 * Adapts a q90.v_2 to FlowCollector by passing each emitted value to its u.
 */
package flow.collect

import kotlinx.coroutines.flow.FlowCollector

public class SuspendCollectorAdapter<T>(public val collector: q90.v_2<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) = collector.u(value)
}
