package app.otp.parsing

import app.ephone.core.valueObjects.Id
import app.ephone.otp.OtpMessage
import app.otp.OtpCode
import app.otp.OtpError
import kotlinx.datetime.Instant
import messages.SmsMessage2
import optional.toOptional
import result.Result

/**
 * Takes the first run of digits (spaces and dashes allowed inside, as in "123 456" or "12-34")
 * that OtpCode accepts; a body with none gives Failure(OtpError.Empty).
 */
class DefaultOtpExtractor : OtpExtractor {
    private val candidateRegex = Regex("(?<![0-9])[0-9][0-9\\s\\-]{2,14}[0-9](?![0-9])")

    override fun extractOtp(message: SmsMessage2): Result<OtpError, OtpMessage> {
        candidateRegex.findAll(message.body).forEach { candidate ->
            val code = OtpCode.parse(candidate.value).getOrNull() ?: return@forEach
            return Result.Success(
                OtpMessage(
                    id = Id.generate(),
                    code = code.value,
                    fromAddress = message.address,
                    fullMessageBody = message.body,
                    receivedOn = Instant.fromEpochMilliseconds(message.sentAt),
                    receivedWithSimSubscriptionId = message.subscriptionId.toOptional(),
                )
            )
        }
        return Result.Failure(OtpError.Empty)
    }
}
