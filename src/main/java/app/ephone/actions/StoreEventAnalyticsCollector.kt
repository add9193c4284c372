/*
 * Logs each emitted value to the analytics sink as an event; a value that is not a LogEventCommand
 * makes the cast throw.
 */
package app.ephone.actions

import analytics2.AnalyticsSink
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.FlowCollector

internal class StoreEventAnalyticsCollector(private val analyticsService: AnalyticsSink) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val analyticsCommand = value as LogEventCommand
        analyticsService.logEvent(analyticsCommand)
    }
}
