/*
 * Builds UssdRunnerEffects from eight collaborators, all resolved by type from the Koin scope,
 * covering platform, accessibility, SMS, call and session services. Named arguments keep the
 * wiring independent of constructor order. Any unbound type makes Koin throw when this runs.
 */
package app.di.modules3

import app.ephone.core.state.ussdRunner.UssdRunnerEffects
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for UssdRunnerEffects
 */
object UssdRunnerFactory : (Scope, ParametersHolder) -> UssdRunnerEffects {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UssdRunnerEffects {
        return UssdRunnerEffects(
            platformPort = scope.get(),
            ussdSilentModeExecutorPort = scope.get(),
            accessibilityStore = scope.get(),
            ussdSmsServicePort = scope.get(),
            accessibilitySystemManager = scope.get(),
            callService = scope.get(),
            accessibilityOverlayManager = scope.get(),
            ussdSessionRepository = scope.get()
        )
    }
}
