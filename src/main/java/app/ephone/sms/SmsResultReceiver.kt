/*
 * Turns the result code of a sent-SMS broadcast into a Result for one callback by three routes: a
 * Success carrying the intent's id on RESULT_OK, a direct Failure of a specific type for a few
 * codes, and WorkHelper.sendFailure with ShortCodeNotAllowedFailure for most others. Each route is
 * handed the broadcast's own intent, so its extras stay available. ReceiptNotifier has the
 * matching function type and can serve as the callback.
 */
package app.ephone.sms

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsManager
import result.Result
import sms.SmsFailure
import sms.SmsFailure.GenericFailure
import sms.SmsFailure.NoServiceFailure
import sms.SmsFailure.NullPduFailure
import sms.SmsFailure.RadioOffFailure
import sms.SmsFailure.ShortCodeNeverAllowedFailure
import sms.SmsFailure.ShortCodeNotAllowedFailure

/**
 *  Maps the result code of a sent SMS broadcast to a [Result] and passes it to the callback.
 */
class SmsResultReceiver(
    private val callback: (Intent, Result<SmsFailure, Long>) -> Unit
) : BroadcastReceiver() {
    /**
     * resultCode is read once as the when subject; branches are tried in order, so if two
     * constants ever shared a value only the earlier branch would run. The code itself is never
     * forwarded, only the failure chosen for it.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // A code that matches no named branch is passed to the callback as a generic failure.
        when (resultCode) {
            // Bundle.getLong returns 0 for a missing key, so extras without "id" give Success(0);
            // only an intent with no extras at all gives GenericFailure.
            Activity.RESULT_OK -> callback(
                intent,
                intent.extras?.getLong("id")?.let { Result.Success(it) }
                    ?: Result.Failure(GenericFailure)
            )

            // Activity.RESULT_CANCELED gets no failure type of its own; it joins the WorkHelper
            // route, so whether and when the callback sees it depends on WorkHelper rather than on
            // this method.
            Activity.RESULT_CANCELED -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            // This branch and the radio-off, null-PDU, no-service and never-allowed ones call the
            // callback directly inside onReceive, each with a type no other code produces, except
            // GenericFailure, which RESULT_OK without extras and the final else also give.
            SmsManager.RESULT_ERROR_GENERIC_FAILURE -> callback(intent, Result.Failure(GenericFailure))
            SmsManager.RESULT_ERROR_RADIO_OFF -> callback(intent, Result.Failure(RadioOffFailure))
            SmsManager.RESULT_ERROR_NULL_PDU -> callback(
                intent,
                Result.Failure(NullPduFailure)
            )

            SmsManager.RESULT_ERROR_NO_SERVICE -> callback(
                intent,
                Result.Failure(NoServiceFailure)
            )

            // Limit exceeded, FDN check failure and short code not allowed all collapse into
            // ShortCodeNotAllowedFailure, so the callback cannot tell these codes apart.
            SmsManager.RESULT_ERROR_LIMIT_EXCEEDED -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_ERROR_FDN_CHECK_FAILURE -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_ERROR_SHORT_CODE_NOT_ALLOWED -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            // The never-allowed short-code case is the only short-code result delivered directly;
            // its not-allowed counterpart above goes through WorkHelper.
            SmsManager.RESULT_ERROR_SHORT_CODE_NEVER_ALLOWED -> callback(
                intent,
                Result.Failure(ShortCodeNeverAllowedFailure)
            )
            // From here on every named code reports ShortCodeNotAllowedFailure through WorkHelper;
            // only the branches above and the final else produce other failure types.
            SmsManager.RESULT_RADIO_NOT_AVAILABLE -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_NETWORK_REJECT -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_INVALID_ARGUMENTS -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_INVALID_STATE -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_NO_MEMORY -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_INVALID_SMS_FORMAT -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_SYSTEM_ERROR -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            // Modem, network and encoding errors are grouped with the rest; onReceive retries
            // nothing itself and hands each failure on once.
            SmsManager.RESULT_MODEM_ERROR -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_NETWORK_ERROR -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_ENCODING_ERROR -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_INVALID_SMSC_ADDRESS -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_OPERATION_NOT_ALLOWED -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_INTERNAL_ERROR -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_NO_RESOURCES -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            // SmsManager.RESULT_CANCELLED is a separate constant from the Activity.RESULT_CANCELED
            // handled earlier; both end in the same failure.
            SmsManager.RESULT_CANCELLED -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_REQUEST_NOT_SUPPORTED -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            // The three Bluetooth codes follow the same route, so the Result for them looks no
            // different from one for a radio or modem error.
            SmsManager.RESULT_NO_BLUETOOTH_SERVICE -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_INVALID_BLUETOOTH_ADDRESS -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_BLUETOOTH_DISCONNECTED -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_UNEXPECTED_EVENT_STOP_SENDING -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_SMS_BLOCKED_DURING_EMERGENCY -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_SMS_SEND_RETRY_FAILED -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_REMOTE_EXCEPTION -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            // A send refused for lack of the default SMS role is not singled out here;
            // DefaultSmsChecker.isDefaultSmsApp is what tests that state.
            SmsManager.RESULT_NO_DEFAULT_SMS_APP -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            // The RESULT_RIL_ codes pair with plain codes above, for example
            // RESULT_RIL_NETWORK_REJECT with RESULT_NETWORK_REJECT, and map identically, so both
            // give the callback one failure.
            SmsManager.RESULT_RIL_RADIO_NOT_AVAILABLE -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_SMS_SEND_FAIL_RETRY -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_NETWORK_REJECT -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_INVALID_STATE -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_INVALID_ARGUMENTS -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_NO_MEMORY -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_REQUEST_RATE_LIMITED -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_INVALID_SMS_FORMAT -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_SYSTEM_ERR -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_ENCODING_ERR -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_INVALID_SMSC_ADDRESS -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_MODEM_ERR -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_NETWORK_ERR -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_INTERNAL_ERR -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_REQUEST_NOT_SUPPORTED -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_INVALID_MODEM_STATE -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_NETWORK_NOT_READY -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_OPERATION_NOT_ALLOWED -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_NO_RESOURCES -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_CANCELLED -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            // Even an absent SIM arrives as ShortCodeNotAllowedFailure; the Result alone cannot
            // separate it from a rate limit or a barred access.
            SmsManager.RESULT_RIL_SIM_ABSENT -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_SIMULTANEOUS_SMS_AND_CALL_NOT_ALLOWED -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_ACCESS_BARRED -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            SmsManager.RESULT_RIL_BLOCKED_DUE_TO_CALL -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            // The literal codes 500 to 506 are matched by plain integer equality, with no named
            // constant, and take the same WorkHelper route.
            500 -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            501 -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            502 -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            503 -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            504 -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            505 -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            // 506 is the last literal code: it goes through WorkHelper as
            // ShortCodeNotAllowedFailure, while 507, having no branch, skips WorkHelper and
            // reaches the callback directly as GenericFailure.
            506 -> WorkHelper.sendFailure(
                ShortCodeNotAllowedFailure,
                callback,
                intent
            )
            else -> callback(intent, Result.Failure(GenericFailure))
        }
    }
}
