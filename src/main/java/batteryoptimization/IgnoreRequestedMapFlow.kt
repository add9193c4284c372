/*
 * Second stage after IgnoreRequestedFilterFlow: each request event becomes exactly one
 * LogEventCommand, emitted downstream. The command content is fixed and nothing is read from the
 * event. It differs from the dismissal command only by its name and by the extra "request" tag
 * alongside "battery-optimization" and "permission".
 */
package batteryoptimization

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.libs.battery_optimization.core.state.BatteryOptimizationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that maps BatteryOptimizationEvents.IgnoreRequested to LogEventCommand.
 */
internal class IgnoreRequestedMapFlow(
    private val upstream: IgnoreRequestedFilterFlow
) : Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(IgnoreRequestedMapCollector(collector))
  }

  private class IgnoreRequestedMapCollector(private val collector: FlowCollector<LogEventCommand>) :
      FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      // The cast holds because the upstream is typed IgnoreRequestedFilterFlow, which only
      // forwards IgnoreRequested values. Any other value arriving here would throw
      // ClassCastException.
      value as BatteryOptimizationEvents.IgnoreRequested
      collector.emit(
          LogEventCommand(
              EventInfo(
                  "IgnoreRequested",
                  "/BatteryOptimizationEvents",
                  "UNKNOWN",
                  1,
                  listOf(
                      "battery-optimization",
                      "permission",
                      "request",
                  ),
                  emptyList(),
              ),
              true,
              null,
          ),
      )
    }
  }
}
