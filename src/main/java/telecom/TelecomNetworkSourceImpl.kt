/*
 * Implements the network source over TelephonyHelper and system settings. Each read is wrapped in
 * try/catch, so any exception becomes Empty instead of reaching the caller.
 */
package telecom

import android.provider.Settings
import optional.Empty
import optional.Loaded
import optional.Optional
import app.telecom.sim.SimSubscription
import telephony.SimState

class TelecomNetworkSourceImpl: TelecomNetworkSource {
    /**
     * An Empty subscription is passed through, and TelephonyHelper then reads from the default
     * telephony manager.
     */
    override fun lookupNetworkOperator(withSimSubscription: Optional<SimSubscription>): Optional<String> {
        return try {
            Loaded(TelephonyHelper.networkOperatorName(withSimSubscription))
        }catch (e: Exception){
            Empty
        }
    }

    override fun readAirplaneMode(): Optional<Boolean> {
        return try {
            // A missing setting defaults to 0, and any nonzero value counts as airplane mode on.
            val airplaneMode = Settings.Global.getInt(
                TelephonyHelper.contextLazy.contentResolver,
                Settings.Global.AIRPLANE_MODE_ON, 0
            ) != 0
            Loaded(airplaneMode)
        }catch (e: Exception){
            Empty
        }
    }

    override fun checkSignalAvailable(withSimSubscription: Optional<SimSubscription>): Optional<Boolean> {
        // Unlike the operator lookup, an Empty subscription returns Empty without querying
        // telephony.
        if (withSimSubscription.isEmpty())
            return Empty
        return try {
            // The signal level is only read when the SIM is ready
            val signalAvailable = when (TelephonyHelper.simState(withSimSubscription)) {
                // A level of 0 gives false, and a ready SIM at level 3 gives true.
                SimState.READY -> TelephonyHelper.signalLevel(withSimSubscription) > 0
                else -> false
            }
            Loaded(signalAvailable)
        }catch (e: Exception){
            Empty
        }

    }

}
