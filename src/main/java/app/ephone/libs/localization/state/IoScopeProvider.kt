/*
 * Each call builds a new scope like the default provider does, but on the IO dispatcher for
 * blocking work.
 */
package app.ephone.libs.localization.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object IoScopeProvider : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
}
