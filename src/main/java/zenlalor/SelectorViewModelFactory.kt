package zenlalor

import app.ephone.banking.core.state.selector.VelnoNixEffects
import app.ephone.banking.core.state.selector.VelnoNixStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SelectorViewModelFactory : (Scope, ParametersHolder) -> VelnoNixStore {

    override fun invoke(scope: Scope, params: ParametersHolder): VelnoNixStore {
        // Depends on a VelnoNixEffects definition, such as the one SelectorStateFactory
        // produces, being resolvable in this scope.
        val effects = scope.get<VelnoNixEffects>()
        return VelnoNixStore(effects = effects)
    }

    companion object {
        val instance = SelectorViewModelFactory()
    }

}
