/*
 * Has the same function type as SmsResultReceiver's callback, so it can be passed there; on
 * success it sets the stored message status to 0 and ignores failures.
 */
package app.ephone.sms

import android.content.Context
import android.content.Intent
import result.Result
import sms.SmsFailure

class ReceiptNotifier(private val context: Context) :
    ((Intent, Result<SmsFailure, Long>) -> Unit) {
    override fun invoke(intent: Intent, either: Result<SmsFailure, Long>) {
        if (either.isSuccess()) {
            // A null value skips the update.
            either.value()?.toLong()?.let { internalSmsId ->
                SmsHandler.updateSmsStatus(
                    context = context,
                    id = internalSmsId,
                    status = 0
                )
            }
        }
    }
}
