/*
 * Contract that exposes a stored Result and a factory that produces a Result for a given
 * OtpMessage.
 */
package app.notification

import app.ephone.otp.OtpMessage
import result.Result

interface ResultCallbackProvider {
    val resultCallback: Result<Exception, Unit>
    fun createResultCallback(otpMessage: OtpMessage): Result<Exception, Unit>
}
