package lock

import lock2.BiometricPromptFactory
import lock2.BiometricPromptFactoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Supplies the BiometricPromptFactory that LockPageDefinition injects, always as a new
 * BiometricPromptFactoryImpl with no dependencies.
 */
object DefaultServiceDefinition : Function2<Scope, ParametersHolder, BiometricPromptFactory> {

    override fun invoke(scope: Scope, params: ParametersHolder): BiometricPromptFactory {
        return BiometricPromptFactoryImpl()
    }
}
