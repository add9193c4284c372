/*
 * Copies the text of an annotated-text click event to the system clipboard under a label from
 * formatTemplate, and shows a toast only when the clipboard service was obtained.
 */
package com.jalvelio.ephone.modules.sms.application.smsMessage

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.ui.formatTemplate
import app.startup.AppStoreContext
import toast.Toaster

class CopyTextEffect(private val event: SmsMessageEvents) {
    operator fun invoke() {
        // The event must be AnnotatedTextClicked; any other subtype makes this cast throw
        // ClassCastException.
        val text = (event as SmsMessageEvents.AnnotatedTextClicked).text
        val clipboard =
            AppStoreContext.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText(
            formatTemplate("app.name"),
            text
        )
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip)
            Toaster.show("Copied!")
        }
    }
}
