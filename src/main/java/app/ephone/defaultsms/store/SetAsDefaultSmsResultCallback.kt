/*
 * Turns the result of the system default-SMS request, launched by DefaultSmsEventHandler, into a
 * Succeeded or Failed event on the store. The reducer and requestSetAsDefaultSms both consume that
 * event.
 */
package app.ephone.defaultsms.store

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

object SetAsDefaultSmsResultCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Only RESULT_CANCELED counts as failure. Any other code dispatches Succeeded without
        // checking the role again.
        if (result.resultCode == Activity.RESULT_CANCELED) {
            DefaultSmsStatusStore.dispatch(
                DefaultSmsStatusStoreEvent.SetAsDefaultSmsFailed(
                    SmsFailure.UnknownFailure
                )
            )
        } else {
            DefaultSmsStatusStore.dispatch(
                DefaultSmsStatusStoreEvent.SetAsDefaultSmsSucceeded
            )
        }
    }
}
