/*
 * Koin definition of LockEventHandler over the registered LockStore, ignoring call parameters.
 */
package lock

import app.ephone.features.services.lock.state.LockEventHandler
import lock.core.LockStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LockStateProvider {
    val instance: (Scope, ParametersHolder) -> LockEventHandler = { scope, _ ->
        LockEventHandler(scope.get<LockStore>())
    }
}
