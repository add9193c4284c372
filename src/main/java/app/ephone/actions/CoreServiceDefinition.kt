package app.ephone.actions

import analytics2.AnalyticsSink

/**
 * Builds a StoreEventAnalyticsInitializer from the AnalyticsSink resolved through p1.
 */
object CoreServiceDefinition: Function2<sa0.h_2, pa0.a_2, StoreEventAnalyticsInitializer> {
    override fun invoke(p1: sa0.h_2, p2: pa0.a_2): StoreEventAnalyticsInitializer {
        return StoreEventAnalyticsInitializer(p1.a(null, AnalyticsSink::class, null) as AnalyticsSink)
    }
}
