/*
 * Creates a DefaultUssdService with its no-argument constructor, without consulting the scope or
 * the parameters.
 */
package app.di.modules3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ussdservice.DefaultUssdService

/**
 * Provider for DefaultUssdService
 */
object DefaultUssdServiceProvider : (Scope, ParametersHolder) -> DefaultUssdService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultUssdService = DefaultUssdService()
}
