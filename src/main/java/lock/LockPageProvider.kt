/*
 * Koin definition of LockPageActions as a LockPageActionDispatcher built from the scope's
 * LockPageStore and Android Context, ignoring call parameters.
 */
package lock

import android.content.Context
import app.ephone.features.services.lock.state.lockPage.LockPageStore
import lock.passcode.LockPageActionDispatcher
import lock.passcode.LockPageActions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LockPageProvider {
    val instance: (Scope, ParametersHolder) -> LockPageActions = { scope, _ ->
        LockPageActionDispatcher(
            store = scope.get<LockPageStore>(),
            context = scope.get<Context>()
        )
    }
}
