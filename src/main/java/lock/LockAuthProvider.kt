/*
 * Koin definition of LockStore as a LockStoreImpl over the KeyValueStore that this lock module
 * registers.
 */
package lock

import lock.core.LockStore
import lock2.LockStoreImpl
import app.settings.store.KeyValueStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LockAuthProvider {
    val instance: (Scope, ParametersHolder) -> LockStore = { scope, _ ->
        LockStoreImpl(scope.get<KeyValueStore>())
    }
}
