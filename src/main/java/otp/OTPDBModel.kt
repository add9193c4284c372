/*
 * Holds one received one-time code with its sender, message and SIM.
 */
package otp

data class OTPDBModel(
    val id: String,
    val otpCode: String,
    val fromAddress: String,
    val fullMessageBody: String,
    val receivedOnMillis: Long,
    val receivedWithSimSubscriptionID: String?,
)
