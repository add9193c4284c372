/*
 * Closes the bottom sheet and then opens the camera through ImagePicker with a square 1:1 crop.
 * The intent is started through the given result launcher, so the captured photo arrives in that
 * launcher's result callback.
 */
package app.contact

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.ephone.contacts.core.store.form.ContactFormEvents
import com.github.dhaval2404.imagepicker.ImagePicker
import store.FormEventSink

internal class SheetCollapseAndCameraCallback(
    private val sink: FormEventSink,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Activity
) : Function0<Unit> {
    override fun invoke() {
        sink.send(ContactFormEvents.BottomSheetEvents.Collapsed)
        // The picker limits capture to the camera, with no gallery choice, and crops with an
        // aspect ratio of 1 to 1.
        val intent = ImagePicker.with(context)
            .cameraOnly()
            .crop(1f, 1f)
            .createIntent()
        launcher.launch(intent)
    }
}
