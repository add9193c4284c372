/*
 * Copies the given text to the system clipboard as plain text, labelled with the formatted app
 * name. It then shows a "Copied!" toast, and separately launches a main-dispatcher coroutine that
 * constructs a DoToastEffect.
 */
package app.sms.flow2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.ui.common.DoToastEffect
import app.startup.AppStoreContext
import app.ui.formatTemplate
import toast.Toaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CopyTextEffect(private val text: String) {
    operator fun invoke() {
        // The cast is nullable, so a missing clipboard service skips both the copy and the first
        // toast instead of throwing.
        val clipboard =
            AppStoreContext.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText(
            formatTemplate("app.name", emptyMap()),
            text
        )
        clipboard?.let {
            it.setPrimaryClip(clip)
            Toaster.show("Copied!")
        }
        GlobalScope.launch(Dispatchers.Main) {
            DoToastEffect(
                message = "Copied",
                isShort = false
            )
        }
    }
}
