/*
 * Narrows an untyped event flow to DialogDismissed events, the first stage that
 * DialogDismissedMapFlow builds on. Each collect wraps the caller's collector and collects
 * upstream, so filtering runs once per collection.
 */
package batteryoptimization

import app.ephone.libs.battery_optimization.core.state.BatteryOptimizationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that passes on only the upstream values of type
 * BatteryOptimizationEvents.DialogDismissed.
 */
internal class DialogDismissedFilterFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {

  override suspend fun collect(collector: FlowCollector<Any>) {
    upstream.collect(DialogDismissedFilterCollector(collector))
  }

  private class DialogDismissedFilterCollector(private val collector: FlowCollector<Any>) :
      FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      // Other values are dropped silently, and matching ones pass through unchanged, still typed
      // as Any.
      if (value is BatteryOptimizationEvents.DialogDismissed) {
        collector.emit(value)
      }
    }
  }
}
