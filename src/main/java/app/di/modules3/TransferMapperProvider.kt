/*
 * Builds a UssdGraphDBDomainMapper from a node mapper and a link mapper, each resolved by type
 * from the scope when this definition runs.
 */
package app.di.modules3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ussd.mapping.UssdGraphDBDomainMapper

/**
 * Provider for UssdGraphDBDomainMapper
 */
object TransferMapperProvider : (Scope, ParametersHolder) -> UssdGraphDBDomainMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UssdGraphDBDomainMapper = 
        UssdGraphDBDomainMapper(
            nodeDBDomainMapper = scope.get(),
            linkDBDomainMapper = scope.get()
        )
}
