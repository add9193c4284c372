/*
 * Dials a phone number through the goal executor. If that fails because the app must be the
 * default dialer and is not, it opens the system dial screen with the number instead. The number
 * is first stripped of whitespace and hyphens and parsed. If parsing fails, the function returns
 * without dialing.
 */
package app.contacts.emergency

import android.content.Intent
import android.net.Uri
import app.ephone.call.core.usecases.CallableString
import app.ephone.features.default_call.core.state.DefaultCallStore
import telephony.CallScreenItem
import telephony.FailureReason
import app.ussd.runner.GoalExecutor
import java.util.regex.Pattern
import app.startup.AppStoreContext
import result.Result

suspend fun dialContactCoroutine(goalExecutor: GoalExecutor, phoneNumber: String) {
    // Removes every whitespace character and hyphen, so "555 12-34" becomes "5551234".
    val cleanedNumber = Pattern.compile("[\\s-]").matcher(phoneNumber).replaceAll("")
    val callable =
        CallableString.parse(cleanedNumber).getOrNull() ?: return

    val goalResult = goalExecutor.execute(CallScreenItem.Dial, callable)
    if (goalResult is Result.Success)
    {
        Result.Success(goalResult.value)
        return
    }
    else if ((goalResult is Result.Failure) &&
            (goalResult.error is FailureReason.DefaultDialerRequired) &&

            !DefaultCallStore.currentState.isDefaultDialer)
    {
        // Not the default dialer: hand the number over to the system dialer
        val context = AppStoreContext.context
        // The dial screen gets the number as passed in, not the stripped form.
        val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(dialIntent)
    }

    Result.Failure(Unit)

}
