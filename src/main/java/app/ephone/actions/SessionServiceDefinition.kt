/*
 * Koin factory function that builds a StoreStateAnalyticsInitializer from the AnalyticsSink
 * resolved in the given scope, ignoring the parameters.
 */
package app.ephone.actions

import analytics2.AnalyticsSink
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SessionServiceDefinition : Function2<Scope, ParametersHolder, StoreStateAnalyticsInitializer> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StoreStateAnalyticsInitializer {
        return StoreStateAnalyticsInitializer(p1.get<AnalyticsSink>())
    }

}
