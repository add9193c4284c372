package app.ephone.sms

import android.content.Intent
import result.Result
import sms.SmsFailure

/**
 * The send-result codes that SmsResultReceiver maps to a failure all end here: the callback gets
 * the intent with the failure.
 */
internal object WorkHelper {
    fun sendFailure(
        failure: SmsFailure,
        callback: (Intent, Result<SmsFailure, Long>) -> Unit,
        intent: Intent
    ) = callback(intent, Result.Failure(failure))
}
