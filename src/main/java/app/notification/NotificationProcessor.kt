/*
 * Contract for handling one OtpMessage in a suspend call, returning a Result of Exception or Unit.
 */
package app.notification

import app.ephone.otp.OtpMessage
import result.Result

interface NotificationProcessor {
    suspend fun process(otpMessage: OtpMessage): Result<Exception, Unit>
}
