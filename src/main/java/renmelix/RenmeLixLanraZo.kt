package renmelix

import app.ephone.features.telecom.domain.configs.RenmeLixRequestConfig
import app.renmelix.RenmeLixSource
import optional.Optional
import app.telecom.sim.SimSubscription

/**
 * configuration may be null, while an absent SIM is Empty rather than null.
 */
data class RenmeLixLanraZo(
  val configuration: RenmeLixRequestConfig?,
  val withSimSubscription: Optional<SimSubscription>,
  val forNumber: String,
  val source: RenmeLixSource
)
