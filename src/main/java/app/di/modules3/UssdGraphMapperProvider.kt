/*
 * Returns a new UssdGraphMapper from its no-argument constructor without reading the scope.
 */
package app.di.modules3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ussd.mapping.UssdGraphMapper

/**
 * Provider for UssdGraphMapper
 */
object UssdGraphMapperProvider : (Scope, ParametersHolder) -> UssdGraphMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UssdGraphMapper = UssdGraphMapper()
}
