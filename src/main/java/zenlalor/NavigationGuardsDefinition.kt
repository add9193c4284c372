/*
 * Koin definition that merges an onboarding guard and a bank lock guard into one NavGuard with
 * NavGuard.reduceChain, in that list order.
 */
package zenlalor

import app.ephone.onboarding.OnBoardingEventSource
import app.ephone.onboarding.OnBoardingNavGuard
import navigation.NavGuard
import navigation.reduceChain
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val navigationGuardsDefinition: (Scope, ParametersHolder) -> NavGuard = { scope, _ ->
    NavGuard.reduceChain(
        navGuards = listOf(
            OnBoardingNavGuard(
                eventSource = (scope.get<OnBoardingEventSource>(
                    named(BankOnBoardingProvider::class.simpleName!!)
                ) as BankOnBoardingProvider)
            ),
            BankLockNavGuard(
                lockNavGuard = scope.get(named("LockNavGuard")),
                bankSettingService = scope.get()
            )
        )
    )
}
