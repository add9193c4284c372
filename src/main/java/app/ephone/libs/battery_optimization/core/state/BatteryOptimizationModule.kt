/*
 * Gives analytics one flow built from the battery optimization store's event flow. That flow goes
 * through two filter flows named for ignore requests and dialog dismissals, and each result then
 * goes through its matching map flow.
 */
package app.ephone.libs.battery_optimization.core.state

import analytics.EventFlowSource
import batteryoptimization.BatteryOptimizationStore
import batteryoptimization.DialogDismissedFilterFlow
import batteryoptimization.DialogDismissedMapFlow
import batteryoptimization.IgnoreRequestedFilterFlow
import batteryoptimization.IgnoreRequestedMapFlow
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

object BatteryOptimizationModule : EventFlowSource {
  override fun getEventFlow(): ActionFlow
    {
      val sharedFlow = BatteryOptimizationStore.eventFlow

      val ignoreRequestedFlow = IgnoreRequestedFilterFlow(sharedFlow)
      val dialogDismissedFlow = DialogDismissedFilterFlow(sharedFlow)

      // merge collects both chains at once and emits values as they arrive, so their outputs
      // interleave.
      return merge(
          *arrayOf<Flow<Any?>>(
              IgnoreRequestedMapFlow(ignoreRequestedFlow),
              DialogDismissedMapFlow(dialogDismissedFlow),
          ))
    }
}
