package app.ephone.actions

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Koin definition that ignores its arguments and always returns the AnalyticsServiceImpl object.
 */
object DefaultSingletonProvider : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return AnalyticsServiceImpl
    }

}
