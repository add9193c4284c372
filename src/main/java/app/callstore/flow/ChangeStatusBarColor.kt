/*
 * Colors the status bar of the first tracked activity labelled CallActivity with the primary
 * color, and does nothing when none is found.
 */
package app.callstore.flow

import android.view.WindowManager
import com.jalvelio.ephone.R
import com.jalvelio.ephone.modules.call.application.callStore.CallStore

fun changeStatusBarColor() {
    CallStore.getActivityManager().currentState.activities.find {
        it.activity.label == "CallActivity"
    }?.let {
        it.activity.window.apply {
            // The window must draw system bar backgrounds for the status bar color to take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = it.activity.resources.getColor(R.color.primary)
        }
    }
}
