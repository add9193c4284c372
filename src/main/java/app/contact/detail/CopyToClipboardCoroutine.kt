/*
 * Puts text on the system clipboard as plain text, labelled with the translated app name. It then
 * shows a fixed toast.
 */
package app.contact.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.ephone.libs.localization.state.LocalizationStore
import app.toast.Toaster

class CopyToClipboardCoroutine(
    private val context: Context,
    private val text: String,
) {
    suspend operator fun invoke() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText(LocalizationStore.translate("app.name", emptyMap()), text)
        // If no clipboard service is returned, nothing is copied and no toast is shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip)
            // This calls the object's invoke operator.
            CopyToastAction()
        }
    }

    private object CopyToastAction : () -> Unit {
        override fun invoke() {
            Toaster.show("Copied!!")
        }
    }
}
