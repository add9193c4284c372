/*
 * Koin definition that always returns the DefaultSmsStatusProvider object and never reads its
 * scope or parameters.
 */
package unnamed

import filters.DefaultSmsStatusProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DefaultSmsStateProcessorFactory: (Scope, ParametersHolder) -> DefaultSmsStatusProvider = { _, _ -> DefaultSmsStatusProvider }
