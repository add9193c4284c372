/*
 * Koin factory function that builds a StoreEventAnalyticsInitializer from the AnalyticsSink
 * resolved in the given scope, ignoring the parameters.
 */
package app.ephone.actions

import analytics2.AnalyticsSink
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CoreServiceDefinition: Function2<Scope, ParametersHolder, StoreEventAnalyticsInitializer> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StoreEventAnalyticsInitializer {
        return StoreEventAnalyticsInitializer(p1.get<AnalyticsSink>())
    }
}
