/*
 * Maps the result of the default-dialer request to one of two DefaultCallStore events. A cancelled
 * result becomes a failure with a cancellation reason, and any other result code counts as
 * success.
 */
package com.jalvelio.ephone.modules._main.presentation

import android.app.Activity.RESULT_CANCELED
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ephone.features.default_call.core.state.DefaultCallStore
import app.ephone.features.default_call.core.state.DefaultCallStoreEvent
import app.evvizo.ErrorReason

object DefaultDialerResultCallback : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {

        if (result.resultCode == RESULT_CANCELED) {
            DefaultCallStore.dispatch(
                DefaultCallStoreEvent.SetAsDefaultDialerFailed(
                    error = ErrorReason.CancelledReason
                )
            )
        } else {
            // Every code other than RESULT_CANCELED reaches this branch, including any custom
            // result codes.
            DefaultCallStore.dispatch(
                DefaultCallStoreEvent.SetAsDefaultDialerSucceeded
            )
        }
    }
}
