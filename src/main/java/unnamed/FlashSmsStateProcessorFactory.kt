package unnamed

import app.zalroren.FlashSmsPropertyProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scope and parameters are unused; FlashSmsPropertyProvider is returned on every call.
 */
val FlashSmsStateProcessorFactory: (Scope, ParametersHolder) -> FlashSmsPropertyProvider = { _, _ -> FlashSmsPropertyProvider }
