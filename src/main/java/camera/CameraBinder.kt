/*
 * Contract for camera setup: binding image analysis and preview to a lifecycle on an executor, and
 * building a text analyzer around a matcher.
 */
package camera

import mf.TextImageAnalyzer
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.lifecycle.LifecycleOwner
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.CameraTextMatcher
import java.util.concurrent.ExecutorService

interface CameraBinder {
    fun bindUseCases(executor: ExecutorService, analysis: ImageAnalysis, lifecycleOwner: LifecycleOwner, previewSurface: Preview.SurfaceProvider)
    fun createController(matcher: CameraTextMatcher): TextImageAnalyzer
}
