package app.scratchcard

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor

/**
 * What the scratch-card recharge dialog shows, and its callbacks. RechargeView.Content builds it
 * from the recharge store; the PIN field shows only for an operator that supports recharge.
 */
data class ScratchCard(
    val operatorSupported: Boolean,
    val pin: String,
    val recipient: String?,
    val isRechargeEnabled: Boolean,
    val isScanning: Boolean,
    val detectedResult: Boolean,
    val cameraProvider: ImageAnalysis?,
    val executor: Executor?,
    val isRecharging: Boolean,
    val onPinChanged: (String) -> Unit,
    val onRechargeClicked: () -> Unit,
    val onRechargeWithCamera: (LifecycleOwner, Preview.SurfaceProvider) -> Unit,
    val onClose: () -> Unit,
    val onAccountClick: () -> Unit = {},
    val onPickContact: () -> Unit = {},
) {
    val showPinInput: Boolean get() = operatorSupported
}
