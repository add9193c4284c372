/*
 * Contract for reading signal availability, operator and airplane mode, each wrapped in Optional.
 */
package telecom

import optional.Optional
import app.telecom.sim.SimSubscription

interface TelecomNetworkSource {
    fun checkSignalAvailable(withSimSubscription: Optional<SimSubscription>) : Optional<Boolean>
    fun lookupNetworkOperator(withSimSubscription: Optional<SimSubscription>) : Optional<String>
    fun readAirplaneMode(): Optional<Boolean>
}
