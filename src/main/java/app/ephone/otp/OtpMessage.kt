package app.ephone.otp

import app.ephone.core.valueObjects.Id
import kotlinx.datetime.Instant
import optional.Optional

/**
 * A one-time code found in a received SMS. [code] is the cleaned code alone; [fullMessageBody] is
 * the whole SMS it came in.
 */
data class OtpMessage(
    val id: Id,
    val code: String,
    val fromAddress: String,
    val fullMessageBody: String,
    val receivedOn: Instant,
    val receivedWithSimSubscriptionId: Optional<String>,
)
