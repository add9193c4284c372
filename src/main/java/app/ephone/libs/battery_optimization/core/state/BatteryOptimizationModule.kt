package app.ephone.libs.battery_optimization.core.state

import analytics.EventFlowSource
import batteryoptimization.BatteryOptimizationStore
import batteryoptimization.DialogDismissedFilterFlow
import batteryoptimization.DialogDismissedMapFlow
import batteryoptimization.IgnoreRequestedFilterFlow
import batteryoptimization.IgnoreRequestedMapFlow
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.g_2
import kotlinx.coroutines.i0_2

object BatteryOptimizationModule : EventFlowSource {
  /**
   * A getter, so each read builds new flow objects over the store's event flow.
   */
  override val eventFlow: ActionFlow
    get() {
      val sharedFlow = BatteryOptimizationStore.instance.eventFlow

      val ignoreRequestedFlow = IgnoreRequestedFilterFlow(sharedFlow)
      val dialogDismissedFlow = DialogDismissedFilterFlow(sharedFlow)

      // Only IgnoreRequested and DialogDismissed events are passed on; CheckRequested and
      // StatusChanged never reach this output.
      return i0_2.c0(
          arrayOf<g_2<*>>(
              IgnoreRequestedMapFlow(ignoreRequestedFlow),
              DialogDismissedMapFlow(dialogDismissedFlow),
          ))
    }
}
