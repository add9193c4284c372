/*
 * Carries out the side effects of battery optimization events. An ignore request calls the helper,
 * and a check request reads the helper's status and dispatches it as StatusChanged for the reducer
 * to store. Every other event passes without effect.
 */
package app.ephone.libs.battery_optimization.core.state

import battery.BatteryOptimizationHelper
import batteryoptimization.BatteryOptimizationState
import optional.toOptional
import redux.Event
import redux.Middleware
import redux.State

class BatteryOptimizationEventHandler(store: BatteryOptimizationHelper) : Middleware<State, Event> {

  private val store: BatteryOptimizationHelper = store

  override suspend fun onEvent(
      dispatch: (Event) -> Unit,
      event: Event,
      state: State,
      newState: State,
  ) {
    // These casts throw ClassCastException for any other event or state type, so this middleware
    // relies on a store that carries only these types.
    event as BatteryOptimizationEvents
    state as BatteryOptimizationState
    newState as BatteryOptimizationState
    when (event) {
      is BatteryOptimizationEvents.IgnoreRequested -> {
        this.store.requestIgnoreBatteryOptimizations()
      }
      BatteryOptimizationEvents.CheckRequested -> {
        val event =
            BatteryOptimizationEvents.StatusChanged(
                this.store.isIgnoringBatteryOptimizations().toOptional())
        dispatch(event)
      }
      else -> {}
    }
  }
}
