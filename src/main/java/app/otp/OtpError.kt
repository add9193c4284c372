/*
 * Lists the two OTP parsing failures: empty input and malformed digits.
 */
package app.otp

import errors.RecordingError

sealed class OtpError : RecordingError {
    object Empty   : OtpError()
    object Invalid : OtpError()
}
