package launchers

import android.content.Intent
import android.net.Uri

/**
 * Intents that hand a contact's detail over to another app.
 */
object Launchers {
    /**
     * A mail to this address in the user's mail app; started from the application context, so it
     * opens in a new task.
     */
    fun email(email: String): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
