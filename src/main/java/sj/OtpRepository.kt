/*
 * Saves an OtpMessage by converting it to the database model and passing it to the injected event
 * listener on the IO dispatcher. An exception from the listener becomes a Result.Failure rather
 * than propagating.
 */
package sj

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result
import app.ephone.otp.OtpMessage
import app.notification.NotificationProcessor
import app.events.EventListener
import otp.OTPDBModel as OtpDbModel

class OtpRepository(
    private val otpRoomDatasource: EventListener
) : NotificationProcessor {
    override suspend fun process(
        otp: OtpMessage
    ): Result<Exception, Unit> = withContext(Dispatchers.IO) {
        try {
            otpRoomDatasource.onEvent(
                OtpDbModel(
                    otpCode = otp.code,
                    fromAddress = otp.fromAddress,
                    fullMessageBody = otp.fullMessageBody,
                    receivedWithSimSubscriptionID = otp.receivedWithSimSubscriptionId.orNull(),
                    receivedOnMillis = otp.receivedOn.toEpochMilliseconds(),
                    id = otp.id.value
                )
            )
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }
}
