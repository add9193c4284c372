/*
 * On each call, collapses the form's bottom sheet through the sink, then starts an image-picking
 * activity.
 */
package app.contact

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.ephone.contacts.core.store.form.ContactFormEvents
import com.github.dhaval2404.imagepicker.ImagePicker
import store.FormEventSink

private class CollapseAndPickImageHandler(
  private val sink: FormEventSink,
  private val launcher: ActivityResultLauncher<Intent>,
  private val activity: Activity,
) : Function0<Unit> by {
  sink.dispatch(ContactFormEvents.BottomSheetEvents.Collapsed)
  /**
   * Gallery only, cropped to a 1:1 square; the result arrives through the launcher's registered
   * callback.
   */
  launcher.launch(ImagePicker.with(activity).galleryOnly().crop(1f, 1f).createIntent())
}
