package dialer

import app.ephone.features.default_call.core.state.DefaultCallStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DialerStateProvider {
    /**
     * Always returns the shared DefaultCallStore object. Koin arguments are ignored.
     */
    val instance: (Scope, ParametersHolder) -> DefaultCallStore = { _, _ ->
        DefaultCallStore
    }
}
