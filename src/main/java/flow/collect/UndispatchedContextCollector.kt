/*
 * Each emit hands the value to i0_2.u0, along with the fixed context and a thread state computed
 * once from that context.
 */
package flow.collect

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.i0_2
import kotlinx.coroutines.internal.x_2

public class UndispatchedContextCollector<T>(
    collector: FlowCollector<T>,
    public val context: CoroutineContext
) : FlowCollector<T> {
    public val threadState: Any = x_2.b(context)

    /**
     * Built once, so every emit reuses one suspend lambda.
     */
    public val emitRef: suspend (T) -> Unit = { value ->
        collector.emit(value)
    }

    override suspend fun emit(value: T) {
        i0_2.u0(context, value, threadState, emitRef)
    }
}
