/*
 * Single shared store that starts from a default BatteryOptimizationState and is given
 * BatteryOptimizationReducer for BatteryOptimizationEvents.
 */
package batteryoptimization

import app.ephone.libs.battery_optimization.core.state.BatteryOptimizationEvents
import app.ephone.libs.battery_optimization.core.state.BatteryOptimizationReducer
import redux.Store

object BatteryOptimizationStore : Store<BatteryOptimizationState, BatteryOptimizationEvents>(
  BatteryOptimizationState(),
  BatteryOptimizationReducer,
  null,
)
