package app.activityresult

import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * An [ActivityContract] that takes any intent as input and launches it unchanged.
 * The output wraps the returned intent and the result code.
 */
class StartActivityContract : ActivityContract<Intent, androidx.activity.result.a_2>() {
    /**
     * The caller's intent is launched as is, not copied.
     */
    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        return input
    }

    /**
     * The intent, possibly null, and any result code are wrapped unchanged.
     */
    override fun parseResult(intent: Intent?, resultCode: Int): androidx.activity.result.a_2 {
        return androidx.activity.result.a_2(intent, resultCode)
    }
}
