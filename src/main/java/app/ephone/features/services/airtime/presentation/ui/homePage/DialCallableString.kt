/*
 * Sends a phone number through the goal executor to place a call. The raw string is parsed into a
 * CallableString first; if parsing fails, the failure is reported and a toast is shown. If the
 * executor fails with DefaultDialerRequired, the system dialer opens with the original number.
 */
package app.ephone.features.services.airtime.presentation.ui.homePage

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ephone.call.core.usecases.CallableString
import app.ussd.runner.GoalExecutor
import telephony.CallScreenItem
import telephony.FailureReason
import reporting.ErrorReporter
import toast.makeToast

suspend fun dialCallableString(
    phoneNumber: String,
    goalExecutor: GoalExecutor,
    context: Context
) {
    // The bare return in onFailure leaves dialCallableString itself, so execute is never called
    // for a number that cannot be parsed.
    val callableString = CallableString.parse(phoneNumber).fold(
        onSuccess = { return@fold it },
        onFailure = {
            ErrorReporter.getInstance().report(InvalidPhoneNumber(phoneNumber))
            makeToast("Invalid Number", true)
            return
        }
    )

    // Only DefaultDialerRequired falls back to the dialer. Every other failure reason is dropped
    // silently.
    goalExecutor.execute(CallScreenItem.Dial, callableString).fold(
        onSuccess = {},
        onFailure = {
            when (it) {
                // The goal could not run, so hand the number to the system dialer instead
                is FailureReason.DefaultDialerRequired -> {
                    // The dialer gets the raw phoneNumber string, not the parsed callableString.
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:$phoneNumber")
                    ).apply {
                        // NEW_TASK is needed because context may not be an Activity, and Android
                        // refuses to start an activity from a non-Activity context without it.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }.also {
                        context.startActivity(it)
                    }
                }
                else -> {}
            }
        }
    )
}
