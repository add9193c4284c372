/*
 * Koin definition that builds a CreatePasscodeStore around the CreatePasscodePageHandler that
 * CreatePasscodePageDefinition provides, and ignores the parameters.
 */
package lock

import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodePageHandler
import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodeStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreatePasscodeStateDefinition : Function2<Scope, ParametersHolder, CreatePasscodeStore> {

    override fun invoke(scope: Scope, params: ParametersHolder): CreatePasscodeStore {
        return CreatePasscodeStore(scope.get<CreatePasscodePageHandler>())
    }
}
