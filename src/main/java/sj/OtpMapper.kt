/*
 * Turns a parcelled OTP model into a domain OtpMessage, failing with OtpError when the code string
 * does not parse.
 */
package sj

import app.ephone.core.valueObjects.Id
import kotlinx.datetime.Instant
import result.Result
import optional.toOptional
import app.ephone.otp.OtpMessage
import app.ephone.otp.OtpParcelableModel
import app.otp.OtpCode
import app.otp.OtpError

fun toDomain(model: OtpParcelableModel): Result<OtpError, OtpMessage> {
    // Only the code is checked here; on a parse failure the error passes through map unchanged and
    // no message is built.
    return OtpCode.parse(model.otpCode)
        .map { otpCode ->
            OtpMessage(
                id = Id.fromString(model.id),
                code = otpCode.value,
                fromAddress = model.fromAddress,
                fullMessageBody = model.fullMessageBody,
                receivedOn = Instant.fromEpochMilliseconds(model.receivedOnMillis),
                receivedWithSimSubscriptionId = model.receivedWithSimSubscriptionId.toOptional()
            )
        }
}
