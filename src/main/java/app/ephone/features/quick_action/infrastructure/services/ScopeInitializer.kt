package app.ephone.features.quick_action.infrastructure.services

import concurrency.CoroutineScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Builds a fresh coroutine scope on each call, with Dispatchers.Main for both arguments, for use
 * as a lazy initializer.
 */
object ScopeInitializer : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = CoroutineScopes.create(
        Dispatchers.Main,
        Dispatchers.Main
    )
}
