/*
 * Reads SIM state, operator and signal level from Android's TelephonyManager. Context and the
 * manager come from Koin lazily on first use, so Koin must be started before any method here runs.
 * With a Loaded subscription on API 24 or later, each query goes through a manager created for
 * that subscription id. With Empty, or on older APIs, it uses the default manager.
 */
package telecom

import android.content.Context
import android.os.Build
import android.telephony.CellSignalStrength
import android.telephony.TelephonyManager
import optional.Empty
import optional.Loaded
import optional.Optional
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.telecom.sim.SimSubscription
import telephony.SimState

object TelephonyHelper : KoinComponent {

    /**
     * Created once on first access and shared by every query.
     */
    private val telephonyManagerLazy by lazy {
        get<Context>().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    val contextLazy: Context by lazy {
        get<Context>()
    }

    fun simState(withSimSubscription: Optional<SimSubscription>) : SimState = when(withSimSubscription){
        is Empty -> {
            // An Empty subscription reads the state of the default SIM.
            telephonyManager().simState.mapSimState()
        }
        is Loaded -> {
            val sim = withSimSubscription.value
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val telephonyManager = telephonyManager()
                    .createForSubscriptionId(sim.subscriptionId)
                telephonyManager.simState.mapSimState()
            } else {
                val simState = telephonyManager().simState
                simState.mapSimState()
            }
        }
    }

    // Maps a TelephonyManager SIM state code; unknown codes become UNKNOWN
    private fun Int.mapSimState(): SimState {
        // Codes 1 to 9 map one to one, so 5 becomes READY, while 0 or any other code becomes
        // UNKNOWN.
        return when(this) {
            1-> SimState.ABSENT
            2-> SimState.PIN_REQUIRED
            3-> SimState.PUK_REQUIRED
            4-> SimState.NETWORK_LOCKED
            5-> SimState.READY
            6-> SimState.NOT_READY
            7-> SimState.PERM_DISABLED
            8-> SimState.CARD_IO_ERROR
            9-> SimState.CARD_RESTRICTED
            else -> SimState.UNKNOWN
        }
    }

    private fun telephonyManager(): TelephonyManager {
        return telephonyManagerLazy
    }

    /**
     * Below API 24 the subscription is ignored and the default manager's numeric operator id is
     * returned.
     */
    fun networkOperatorName(withSimSubscription: Optional<SimSubscription>) : String = when(withSimSubscription){
        is Empty -> {telephonyManager().networkOperator}
        is Loaded -> {
            // On API 24 and later the value comes from the manager scoped to this subscription id.
            val sim = withSimSubscription.value
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val simOperatorName = telephonyManager()
                    .createForSubscriptionId(sim.subscriptionId)
                    .networkOperator
                simOperatorName
            } else telephonyManager().networkOperator
        }
    }

    fun signalLevel(withSimSubscription: Optional<SimSubscription>) : Int {
        // Below API 28 no query is made, so checkSignalAvailable reports signal whenever the SIM
        // is READY.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            return 4
        // A null signal strength falls back to SIGNAL_STRENGTH_NONE_OR_UNKNOWN, which is 0, so the
        // caller sees no signal.
        if (withSimSubscription is Loaded){
            val sim = withSimSubscription.value
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val signalStrength = telephonyManager()
                    .createForSubscriptionId(sim.subscriptionId)
                    .signalStrength
                signalStrength?.level ?: CellSignalStrength.SIGNAL_STRENGTH_NONE_OR_UNKNOWN
            } else telephonyManager().signalStrength?.level ?: CellSignalStrength.SIGNAL_STRENGTH_NONE_OR_UNKNOWN
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return 4
        // An Empty subscription reads the default manager's signal level.
        return telephonyManager().signalStrength?.level ?: CellSignalStrength.SIGNAL_STRENGTH_NONE_OR_UNKNOWN
    }

}
