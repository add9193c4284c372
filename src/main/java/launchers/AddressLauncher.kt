package launchers

import android.content.Intent
import android.net.Uri
import app.startup.AppStoreContext

/**
 * Opens a postal address in the maps app. Nothing happens when no app handles geo links.
 */
object AddressLauncher {
    fun open(address: String) {
        val context = AppStoreContext.context
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}
