package app.ephone.actions

import app.ephone.features.default_call.core.state.DefaultCallStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultCallStateFactory: (Scope, ParametersHolder) -> DefaultCallStore {

    /**
     * Returns the DefaultCallStore object itself, so every resolution yields the same
     * instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultCallStore {
       return DefaultCallStore
    }
}
