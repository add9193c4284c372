package app.otp.parsing

import app.ephone.otp.OtpMessage
import app.otp.OtpError
import messages.SmsMessage2
import result.Result

/** Finds the one-time code in a received SMS. */
interface OtpExtractor {
    fun extractOtp(message: SmsMessage2): Result<OtpError, OtpMessage>
}
