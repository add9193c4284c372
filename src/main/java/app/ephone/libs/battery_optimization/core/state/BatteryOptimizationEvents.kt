/*
 * Events of the battery optimization store; only StatusChanged carries data, an Optional status,
 * while the other three are plain objects.
 */
package app.ephone.libs.battery_optimization.core.state

import optional.Optional
import redux.Event

sealed interface BatteryOptimizationEvents : Event {
  object CheckRequested : BatteryOptimizationEvents

  data class StatusChanged(
      val batteryOptimizationIgnored: Optional<Boolean>,
  ) : BatteryOptimizationEvents

  object IgnoreRequested : BatteryOptimizationEvents

  object DialogDismissed : BatteryOptimizationEvents
}
