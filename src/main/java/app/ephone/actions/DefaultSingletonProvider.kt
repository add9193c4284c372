package app.ephone.actions

import org.koin.core.scope.Scope

/**
 * Koin definition that ignores its arguments and always returns the AnalyticsServiceImpl object.
 */
object DefaultSingletonProvider : (Scope, pa0.a_2) -> Any {

    override fun invoke(scope: Scope, parameters: pa0.a_2): Any {
        return AnalyticsServiceImpl
    }

}
