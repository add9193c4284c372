/*
 * Builds a SessionEventMapper with the Gson instance resolved from the scope, so it uses whatever
 * Gson configuration that binding supplies.
 */
package app.di.modules3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ussd.mapping.SessionEventMapper

/**
 * Provider for SessionEventMapper
 */
object ResponseMapperProvider : (Scope, ParametersHolder) -> SessionEventMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionEventMapper = 
        SessionEventMapper(
            gson = scope.get()
        )
}
