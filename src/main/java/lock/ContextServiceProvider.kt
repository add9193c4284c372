/*
 * Koin definition of the KeyValueStore as a LockRepositoryImpl built on the scope's Android
 * Context, ignoring call parameters.
 */
package lock

import android.content.Context
import pelnovel.LockRepositoryImpl
import app.settings.store.KeyValueStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextServiceProvider {
    val instance: (Scope, ParametersHolder) -> KeyValueStore = { scope, _ ->
        LockRepositoryImpl(scope.get<Context>())
    }
}
