/*
 * Runs ML Kit Latin text recognition on camera frames and passes any non-blank text to a
 * CameraTextMatcher. A frame with no image is closed at once. Other frames are recognized
 * asynchronously and closed from the success or failure listener, so each frame stays open until
 * ML Kit finishes with it.
 */
package mf

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.CameraTextMatcher
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

class TextImageAnalyzer(
    onResult: CameraTextMatcher
) : ImageAnalysis.Analyzer {

    private val onTextRecognized: (String) -> Unit = onResult

    // One client for all frames, made on the first frame (as before, on the analyzer's thread).
    private val recognizer by lazy { TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS) }

    override fun analyze(imageProxy: ImageProxy) {
        // The frame has to be closed before returning, because CameraX delivers no new frames
        // while the current one is still open.
        val mediaImage = imageProxy.image ?: run { imageProxy.close(); return }
        val rotationDegrees = imageProxy.imageInfo.rotationDegrees
        // Releases the frame once recognition has finished, whatever the outcome
        val onComplete: (Boolean) -> Unit = { imageProxy.close() }
        val image = InputImage.fromMediaImage(mediaImage, rotationDegrees)
        recognizer
            .process(image)
            .addOnSuccessListener { recognizedText ->
                val fullText = recognizedText.textBlocks
                    .joinToString(transform = TextBlockExtractor)
                    .takeIf { it.isNotBlank() }
                fullText?.let { onTextRecognized(it) }
                onComplete(true)
            }
            .addOnFailureListener { onComplete(false) }
    }
}
