/*
 * Immutable store state: ignored status starts Empty, and both request and dialog flags start
 * false.
 */
package batteryoptimization

import optional.Empty
import optional.Optional
import redux.State

data class BatteryOptimizationState(
  val batteryOptimizationIgnored: Optional<Boolean> = Empty,
  val requestingIgnoringBatteryOptimization: Boolean = false,
  val homePageDialogDismissed: Boolean = false,
) : State
