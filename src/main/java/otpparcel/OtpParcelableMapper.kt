package otpparcel

import app.ephone.otp.OtpMessage
import app.ephone.otp.OtpParcelableModel

/** Turns an [OtpMessage] into the parcelable copy that sj.toDomain reads back. */
object OtpParcelableMapper {
    fun toParcelable(otp: OtpMessage): OtpParcelableModel = OtpParcelableModel(
        id = otp.id.value,
        otpCode = otp.code,
        fromAddress = otp.fromAddress,
        fullMessageBody = otp.fullMessageBody,
        receivedOnMillis = otp.receivedOn.toEpochMilliseconds(),
        receivedWithSimSubscriptionId = otp.receivedWithSimSubscriptionId.orNull(),
    )
}
