/*
 * Defines the closed set of events the recharge store handles. They cover opening and closing the
 * recharge screen, amount and PIN input, starting a recharge on an optional SIM subscription and
 * reporting its outcome or error. They also drive a CameraX preview and image analysis for reading
 * text through the camera. Because the class is sealed, a when over RechargeEvent can be
 * exhaustive.
 */
package app.ephone.features.telecom.recharge_airtime.application.rechargeStore

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.lifecycle.LifecycleOwner
import app.ephone.features.telecom.domain.configs.RechargeConfig
import app.telecom.error.OperatorLoadError
import app.telecom.sim.SimSubscription
import optional.Optional
import recharge.airtime.RechargeError
import recharge.airtime.RechargeOutcome
import redux.Event
import java.util.concurrent.Executor

sealed class RechargeEvent : Event {
    data class RechargeRequested(val withSimSubscription: Optional<SimSubscription>) : RechargeEvent()
    data class AmountChanged(val amount: String) : RechargeEvent()
    data class SecretPinInputChanged(val secretPin: String) : RechargeEvent()
    data class RechargeCompleted(val result: RechargeOutcome) : RechargeEvent()
    data class RechargeFailed(val failure: RechargeError) : RechargeEvent()
    data class RechargeWithCameraSetup(val analysis: ImageAnalysis, val executor: Executor) : RechargeEvent()
    data class RechargeWithCameraRequested(val lifecycleOwner: LifecycleOwner, val surfaceProvider: Preview.SurfaceProvider) : RechargeEvent()
    data class RechargeWithCameraToggle(val lifecycleOwner: LifecycleOwner, val surfaceProvider: Preview.SurfaceProvider) : RechargeEvent()
    object RechargeWithCameraDisabled : RechargeEvent()
    data class RechargeWithCameraTextChanged(val text: String) : RechargeEvent()
    data class PinInputChanged(val pin: String) : RechargeEvent()
    data class RechargeOpenRequested(val rechargeFor: String? = null) : RechargeEvent()
    /**
     * LoadRechargeOptions sends this with OperatorNotSupported when no operator offers airtime
     * recharge.
     */
    data class RechargeOpenFailed(val failure: OperatorLoadError) : RechargeEvent()
    /**
     * Maps operator id to its airtime-recharge config. When LoadRechargeOptions sends this event,
     * the map is never empty.
     */
    data class RechargeOpened(val rechargeConfiguration: Map<String, RechargeConfig>) : RechargeEvent()
    object RechargeClosed : RechargeEvent()
}
