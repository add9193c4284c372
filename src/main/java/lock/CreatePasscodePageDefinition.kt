/*
 * Koin definition that builds a CreatePasscodePageHandler from the LockStateRepository in the
 * scope and ignores the parameters.
 */
package lock

import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodePageHandler
import lockdata.LockStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreatePasscodePageDefinition : Function2<Scope, ParametersHolder, CreatePasscodePageHandler> {

    override fun invoke(scope: Scope, params: ParametersHolder): CreatePasscodePageHandler {
        // CreatePasscodeStateDefinition pulls this handler from the scope to build the passcode
        // store.
        return CreatePasscodePageHandler(scope.get<LockStateRepository>())
    }
}
