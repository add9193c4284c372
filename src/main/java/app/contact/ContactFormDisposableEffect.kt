/*
 * Registers a composable effect that sends the delete-temporary-image-file action when it leaves
 * the composition.
 */
package app.contact

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import app.ephone.contacts.core.store.form.ContactFormEvents
import formstore.FormEventSink

@Composable
fun ContactFormDisposableEffect(
    eventSink: FormEventSink,
) {
    // The constant Unit key keeps the effect from restarting on recomposition, so disposal fires
    // once.
    DisposableEffect(Unit) {
        onDispose {
            eventSink(ContactFormEvents.OnAction(FormActions.DeleteImageTempFile))
        }
    }
}
