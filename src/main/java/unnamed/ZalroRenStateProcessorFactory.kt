package unnamed

import app.zalroren.ZalroRenPropertyProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scope and parameters are unused; ZalroRenPropertyProvider is returned on every call.
 */
val ZalroRenStateProcessorFactory: (Scope, ParametersHolder) -> ZalroRenPropertyProvider = { _, _ -> ZalroRenPropertyProvider }
