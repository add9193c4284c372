package app.ephone.actions

import analytics2.AnalyticsSink

/**
 * Builds a StoreStateAnalyticsInitializer from the AnalyticsSink resolved through p1.
 */
object SessionServiceDefinition : Function2<sa0.h_2, pa0.a_2, StoreStateAnalyticsInitializer> {
    override fun invoke(p1: sa0.h_2, p2: pa0.a_2): StoreStateAnalyticsInitializer {
        return StoreStateAnalyticsInitializer(p1.a(null, AnalyticsSink::class, null) as AnalyticsSink)
    }

}
