package app.ephone.actions

import kotlinx.datetime.Clock
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Koin definition that ignores its arguments and always returns the system clock.
 */
object DefaultSingletonProvider : (Scope, ParametersHolder) -> Clock {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Clock {
        return Clock.System
    }

}
