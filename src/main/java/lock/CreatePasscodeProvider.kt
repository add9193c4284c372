/*
 * Koin definition of CreatePasscodeActions as a CreatePasscodeActionDispatcher that wraps the
 * CreatePasscodePageStore resolved from the same scope, ignoring call parameters.
 */
package lock

import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodePageStore
import lock.passcode.CreatePasscodeActionDispatcher
import lock.passcode.CreatePasscodeActions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreatePasscodeProvider {
    val instance: (Scope, ParametersHolder) -> CreatePasscodeActions = { scope, _ ->
        CreatePasscodeActionDispatcher(
            store = scope.get<CreatePasscodePageStore>(),
        )
    }
}
