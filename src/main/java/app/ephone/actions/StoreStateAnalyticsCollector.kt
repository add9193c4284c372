/*
 * Sets each emitted value on the analytics sink as a user property; a value that is not a
 * UserProperty makes the cast throw.
 */
package app.ephone.actions

import analytics2.AnalyticsSink
import app.ephone.libs.analytics.core.domain.models.UserProperty
import kotlinx.coroutines.flow.FlowCollector

internal class StoreStateAnalyticsCollector(private val analyticsService: AnalyticsSink) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val analyticsCommand = value as UserProperty
        analyticsService.setUserProperty(analyticsCommand)
    }
}
