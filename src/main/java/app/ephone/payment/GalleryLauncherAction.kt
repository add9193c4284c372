/*
 * Serves as a no-argument callback. When pickEnabled is true, it builds a gallery picker intent
 * with the camera and crop options turned on and passes it to the given result launcher.
 * Otherwise, invoking it does nothing.
 */
package app.ephone.payment

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import imagepicker.ImagePickerBuilder
import launcher.ActivityResultLauncher
import media.source.MediaSource

// Invoked to launch the gallery picker via ImagePickerBuilder
internal class GalleryLauncherAction(
    private val pickEnabled: Boolean,
    private val pickerLauncher: ActivityResultLauncher<Intent, ActivityResult>,
    private val activity: Activity,
) : () -> Unit {
    override fun invoke() {
        if (pickEnabled)
            pickerLauncher.launch(
                    ImagePickerBuilder(activity).apply {
                source = MediaSource.GALLERY
                showCamera = true
                showCrop = true
            }.build())
    }
}
