package app.ephone.otp

import android.os.Parcel
import android.os.Parcelable

/**
 * The [OtpMessage] as the OTP notification's intents carry it: plain fields only, the time as epoch
 * millis and no subscription as null.
 */
data class OtpParcelableModel(
    val id: String,
    val otpCode: String,
    val fromAddress: String,
    val fullMessageBody: String,
    val receivedOnMillis: Long,
    val receivedWithSimSubscriptionId: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(otpCode)
        dest.writeString(fromAddress)
        dest.writeString(fullMessageBody)
        dest.writeLong(receivedOnMillis)
        dest.writeString(receivedWithSimSubscriptionId)
    }

    companion object CREATOR : Parcelable.Creator<OtpParcelableModel> {
        override fun createFromParcel(source: Parcel): OtpParcelableModel = OtpParcelableModel(
            id = source.readString()!!,
            otpCode = source.readString()!!,
            fromAddress = source.readString()!!,
            fullMessageBody = source.readString()!!,
            receivedOnMillis = source.readLong(),
            receivedWithSimSubscriptionId = source.readString(),
        )

        override fun newArray(size: Int): Array<OtpParcelableModel?> = arrayOfNulls(size)
    }
}
