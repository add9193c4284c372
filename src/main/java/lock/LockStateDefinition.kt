package lock

import app.ephone.features.services.lock.state.LockEventHandler
import lockdata.LockStateRepository
import lockstore.LockStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds the LockStore from a LockEventHandler and the LockStateRepository in
 * the scope, and ignores the parameters.
 */
object LockStateDefinition : Function2<Scope, ParametersHolder, LockStore> {

    override fun invoke(scope: Scope, params: ParametersHolder): LockStore {
        return LockStore(scope.get<LockEventHandler>(), scope.get<LockStateRepository>())
    }
}
