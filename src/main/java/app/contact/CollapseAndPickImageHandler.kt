package app.contact

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

/**
 * Collapses the bottom sheet first, then launches the intent built from activity through launcher
 * for its result.
 */
private class CollapseAndPickImageHandler(
  private val sink: FormEventSink,
  private val launcher: c.i_2<Intent, ActivityResult>,
  private val activity: Activity,
) : Function0<Unit> by {
  sink.dispatch(ContactFormEvents.BottomSheetEvents.Collapsed)
  launcher.b(zq.a_2(activity).apply {
    b = ar.a_2.GALLERY
    d = 1f
    e = 1f
    f = true
  }.a())
}
