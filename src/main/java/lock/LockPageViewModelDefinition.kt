package lock

import app.ephone.features.services.lock.state.lockPage.LockPageEffects
import app.ephone.features.services.lock.state.lockPage.LockPageStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that wraps the LockPageEffects built by LockPageDefinition in a new
 * LockPageStore, and ignores the parameters.
 */
object LockPageViewModelDefinition : Function2<Scope, ParametersHolder, LockPageStore> {

    override fun invoke(scope: Scope, params: ParametersHolder): LockPageStore {
        return LockPageStore(scope.get<LockPageEffects>())
    }
}
