/*
 * Computes the next battery optimization state with no side effects. An ignore request sets the
 * in-progress flag, and a status change stores the new status and clears that flag. A dismissal
 * marks the home page dialog dismissed, and a check request returns the state unchanged.
 */
package app.ephone.libs.battery_optimization.core.state

import batteryoptimization.BatteryOptimizationState
import redux.Event
import redux.Reducer
import redux.State

object BatteryOptimizationReducer : Reducer<State, Event> {
  override fun reduce(state: State, event: Event): State {
    state as BatteryOptimizationState
    event as BatteryOptimizationEvents
    // This when is exhaustive over the sealed interface, so a new event type fails to compile
    // until it is handled here.
    return when (event) {
      is BatteryOptimizationEvents.StatusChanged -> {
        state.copy(
            batteryOptimizationIgnored = event.batteryOptimizationIgnored,
            requestingIgnoringBatteryOptimization = false,
        )
      }
      is BatteryOptimizationEvents.IgnoreRequested ->
          state.copy(requestingIgnoringBatteryOptimization = true)
      BatteryOptimizationEvents.DialogDismissed -> state.copy(homePageDialogDismissed = true)
      BatteryOptimizationEvents.CheckRequested -> state
    }
  }
}
