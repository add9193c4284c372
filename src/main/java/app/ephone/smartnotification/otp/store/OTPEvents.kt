/*
 * Events of the OTP store, in the order the handler chains them: a possible OTP SMS, a parsed OTP,
 * a save request, then the save result, which holds either an exception or Unit.
 */
package app.ephone.smartnotification.otp.store

import app.ephone.otp.OtpMessage
import redux.Event
import result.Result
import messages.SmsMessage2 as SmsMessage

sealed class OTPEvents : Event {
    data class PotentialOTPMessageReceived(val message: SmsMessage) : OTPEvents()

    data class OTPMessageReceived(val otp: OtpMessage) : OTPEvents()
    data class OTPSaveRequested(val otp: OtpMessage) : OTPEvents()
    data class OTPSaveCompleted(val result: Result<Exception, Unit>) : OTPEvents()
}
