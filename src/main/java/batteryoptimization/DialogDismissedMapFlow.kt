/*
 * Second stage after DialogDismissedFilterFlow: each dismissed event that reaches it becomes
 * exactly one LogEventCommand, which is emitted to the downstream collector. The command's name,
 * path and tags are fixed, and nothing is read from the event itself, so every dismissal logs an
 * identical command.
 */
package batteryoptimization

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.libs.battery_optimization.core.state.BatteryOptimizationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that maps BatteryOptimizationEvents.DialogDismissed to LogEventCommand.
 */
internal class DialogDismissedMapFlow(
    private val upstream: DialogDismissedFilterFlow
) : Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(DialogDismissedMapCollector(collector))
  }

  private class DialogDismissedMapCollector(private val collector: FlowCollector<LogEventCommand>) :
      FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      // The cast holds because the upstream is typed DialogDismissedFilterFlow, which only
      // forwards DialogDismissed values. Any other value arriving here would throw
      // ClassCastException.
      value as BatteryOptimizationEvents.DialogDismissed
      collector.emit(
          LogEventCommand(
              EventInfo(
                  "DialogDismissed",
                  "/BatteryOptimizationEvents",
                  "UNKNOWN",
                  1,
                  listOf(
                      "battery-optimization",
                      "permission",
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
