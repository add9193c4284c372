/*
 * Supplies a new CoroutineScope on the Default dispatcher each time it is invoked.
 */
package app.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object DefaultScopeProvider : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = CoroutineScope(Dispatchers.Default)
}
