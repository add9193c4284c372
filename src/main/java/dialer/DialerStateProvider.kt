package dialer

import app.ephone.features.default_call.core.state.DefaultEvviZoStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DialerStateProvider {
    /**
     * Always returns the shared DefaultEvviZoStore object. Koin arguments are ignored.
     */
    val instance: (Scope, ParametersHolder) -> DefaultEvviZoStore = { _, _ ->
        DefaultEvviZoStore
    }
}
