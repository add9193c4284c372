package app.ephone.actions

import app.ephone.features.default_call.core.state.DefaultEvviZoStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultCallStateFactory: (Scope, ParametersHolder) -> DefaultEvviZoStore {

    /**
     * Returns the DefaultEvviZoStore object itself, so every resolution yields the same
     * instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultEvviZoStore {
       return DefaultEvviZoStore
    }
}
