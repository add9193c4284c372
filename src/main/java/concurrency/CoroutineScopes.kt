package concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Builds the long-lived scopes that stores, effects and services launch their work in. Each call
 * returns a new scope with its own SupervisorJob, so one failed child doesn't cancel the others.
 * The two contexts are added in order (callers pass the dispatcher twice).
 */
object CoroutineScopes {

    fun create(context: CoroutineContext, other: CoroutineContext): CoroutineScope =
        CoroutineScope(SupervisorJob() + context + other)

    fun createOf(context: CoroutineContext, other: CoroutineContext): CoroutineScope = create(context, other)

    fun createScope(context: CoroutineContext, other: CoroutineContext): CoroutineScope = create(context, other)

    fun scope(context: CoroutineContext, other: CoroutineContext): CoroutineScope = create(context, other)

    fun scopeOf(context: CoroutineContext, other: CoroutineContext): CoroutineScope = create(context, other)

    fun global(context: CoroutineContext, other: CoroutineContext): CoroutineScope = create(context, other)

    fun ioScope(context: CoroutineContext, other: CoroutineContext): CoroutineScope = create(context, other)
}
