package com.jalvelio.ephone.modules.sms.application.smsMessage

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.ephone.libs.localization.state.LocalizationStore
import app.startup.AppStoreContext
import toast.Toaster

class CopyTextEffect(private val event: SmsMessageEvents) {
    operator fun invoke() {
        // Only AnnotatedTextClicked is accepted here; any other event throws a ClassCastException.
        val text = (event as SmsMessageEvents.AnnotatedTextClicked).text
        val clipboard =
            AppStoreContext.instance.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText(
            LocalizationStore.localize("app.name", emptyList()),
            text
        )
        // Without a clipboard service nothing is copied and no toast appears.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip)
            Toaster.show("Copied!")
        }
    }
}
