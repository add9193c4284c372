/*
 * Copies the address view model's name to the system clipboard and confirms with a toast. It
 * implements a no-argument function, so it can be passed directly as an onClick.
 */
package app.contact.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.ephone.libs.localization.state.LocalizationStore
import contact.ContactAddressViewModel
import app.toast.Toaster
import app.startup.AppStoreContext

internal class CopyAddressAction(
    private val state: ContactAddressViewModel,
) : Function0<Unit> {
    override fun invoke() {
        val text = state.name
        val clipboard = AppStoreContext.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText(LocalizationStore.translate("app.name", emptyMap<String, String>()), text)
        // If the clipboard service is unavailable, the clip is dropped silently and no toast
        // appears.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip)
            Toaster.show("Copied!")
        }
    }
}
