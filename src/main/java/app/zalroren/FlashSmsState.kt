/*
 * Holds flash SMS state (a request flag, an optional preference and body, and a dismissal flag),
 * starting out dismissed.
 */
package app.zalroren

import optional.Empty
import optional.Optional
import preference.FlashSmsOption
import redux.State

data class FlashSmsState(
  val requesting: Boolean = false,
  val flashSmsPreference: Optional<FlashSmsOption> = Empty.IdleState,
  val body: Optional<String> = Empty.IdleState,
  val dismissed: Boolean = true
) : State
