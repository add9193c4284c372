/*
 * Sets up CameraX for text recognition. createController wraps a match callback in a
 * TextImageAnalyzer. bindUseCases asynchronously gets the process camera provider, then binds a
 * preview and the given image analysis to the back camera under a lifecycle owner. The caller has
 * to attach the analyzer to imageAnalysis itself.
 */
package mf

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.CameraTextMatcher
import java.util.concurrent.ExecutorService
import camera.CameraBinder

class TextAnalyzerFactory(
    private val context: Context
) : CameraBinder {

    override fun createController(
        onResult: CameraTextMatcher
    ): TextImageAnalyzer =
        TextImageAnalyzer(onResult)

    override fun bindUseCases(
        service: ExecutorService,
        imageAnalysis: ImageAnalysis,
        lifecycleOwner: LifecycleOwner,
        surfaceProvider: Preview.SurfaceProvider
    ) {

        val future = ProcessCameraProvider.getInstance(context)

        // The listener runs on the main thread only once the provider future completes, so binding
        // happens after this method has returned.
        future.addListener(
            {
                val cameraProvider = future.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(surfaceProvider)
                // Clearing earlier bindings first means repeated calls replace the bound use cases
                // instead of adding to them.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    preview,
                    imageAnalysis
                )
            },
            ContextCompat.getMainExecutor(context)
        )
    }
}
