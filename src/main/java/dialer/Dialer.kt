package dialer

import android.content.Intent
import android.net.Uri
import app.startup.AppStoreContext

/**
 * The contact page's message button (ContactNavigator.onNumberClick): opens the SMS conversation
 * with this number, as the drop zone's SMS action does. The SIM is not chosen here (iccId unused).
 */
object Dialer {
    @Suppress("UNUSED_PARAMETER")
    fun open(number: String, iccId: String?) {
        val context = AppStoreContext.context
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}
