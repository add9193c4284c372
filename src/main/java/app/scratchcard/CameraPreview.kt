package app.scratchcard

import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.camera.TaskRunnable2

@Composable
fun CameraPreview(
    modifier: Modifier = Modifier,
    imageAnalysis: ImageAnalysis,
    lifecycleOwner: LifecycleOwner,
    previewView: PreviewView,
) {
  val context = LocalContext.current
  val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
  // get() waits until the provider future completes. Remembering it means that wait happens only
  // once.
  val cameraProvider = remember(cameraProviderFuture) { cameraProviderFuture.get() }
  // The factory runs once when the view is created. The task waits on the future's listener and
  // runs on the main executor.
  AndroidView(
      factory = {
        val mainExecutor = ContextCompat.getMainExecutor(context)
        val task = TaskRunnable2(cameraProvider, lifecycleOwner, imageAnalysis, previewView, 5)
        cameraProviderFuture.addListener(task, mainExecutor)
        previewView.apply {
          // Camera frames are clipped to the view's outline instead of drawing past it.
          setClipToOutline(true)
        }
      },
      modifier = modifier,
  )
}
