package lock

import app.ephone.features.services.lock.state.lockPage.LockPageEffects
import lock2.BiometricPromptFactory
import lockdata.LockStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds LockPageEffects from the scope's LockStateRepository and the
 * BiometricPromptFactory that DefaultServiceDefinition supplies.
 */
object LockPageDefinition : Function2<Scope, ParametersHolder, LockPageEffects> {

    override fun invoke(scope: Scope, params: ParametersHolder): LockPageEffects {
        return LockPageEffects(scope.get<LockStateRepository>(), scope.get<BiometricPromptFactory>())
    }
}
