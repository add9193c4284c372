/*
 * Inputs for one call-me-back request: the target number, where the request came from, an optional
 * SIM subscription and a configuration that may be null.
 */
package renmelix

import app.ephone.features.telecom.domain.configs.CallMeBackRequestConfig
import app.renmelix.CallMeBackSource
import optional.Optional
import app.telecom.sim.SimSubscription

data class CallMeBackRequestingInfo(
  val configuration: CallMeBackRequestConfig?,
  val withSimSubscription: Optional<SimSubscription>,
  val forNumber: String,
  val source: CallMeBackSource
)
