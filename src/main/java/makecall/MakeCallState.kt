/*
 * Redux State holding the callable number, which may be null, an optional SIM subscription and the
 * isRequesting flag.
 */
package makecall

import app.ephone.call.core.usecases.CallableString
import app.telecom.sim.SimSubscription
import optional.Optional
import redux.State

data class MakeCallState(
    val phoneNumber: CallableString?,
    val withSimSubscription: Optional<SimSubscription>,
    val isRequesting: Boolean
) : State
