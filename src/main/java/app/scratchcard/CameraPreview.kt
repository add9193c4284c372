package app.scratchcard

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

@Composable
fun CameraPreview(
    modifier: Modifier = Modifier,
    imageAnalysis: ImageAnalysis,
    lifecycleOwner: LifecycleOwner,
    previewView: PreviewView,
) {
  val context = LocalContext.current
  val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
  // get() is called from the future's listener, after the provider future has completed, so it
  // does not wait.
  // The factory runs once when the view is created. The task waits on the future's listener and
  // runs on the main executor.
  AndroidView(
      factory = {
        val mainExecutor = ContextCompat.getMainExecutor(context)
        val task = Runnable {
          val cameraProvider = cameraProviderFuture.get()
          // A preview on the view's surface and the analysis, bound to the back camera in place of
          // any earlier use cases.
          val preview = Preview.Builder().build()
          preview.setSurfaceProvider(previewView.surfaceProvider)
          cameraProvider.unbindAll()
          cameraProvider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, imageAnalysis, preview)
        }
        cameraProviderFuture.addListener(task, mainExecutor)
        previewView.apply {
          // Camera frames are clipped to the view's outline instead of drawing past it.
          setClipToOutline(true)
        }
      },
      modifier = modifier,
  )
}
