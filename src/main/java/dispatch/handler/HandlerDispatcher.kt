/*
 * Abstract base for handler-backed coroutine dispatchers that also support scheduling delays.
 */
package dispatch.handler

import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.v1_2

internal abstract class HandlerDispatcher : v1_2(), Delay {

    /**
     * Timeouts use the default implementation from Delay.
     */
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: w80.f_2): DisposableHandle {
        return super<Delay>.invokeOnTimeout(timeMillis, block, context)
    }
}
