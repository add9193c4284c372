package app.ephone.actions

import navigation2.KoinHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object KoinHolderFactory: (Scope, ParametersHolder) -> KoinHolder {

    /**
     * Returns the KoinHolder object on every call, and the scope and parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): KoinHolder {
       return KoinHolder
    }
}
