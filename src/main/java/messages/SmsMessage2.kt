package messages

/**
 * An SMS as it arrives from the radio or is sent from a notification reply, before it is saved.
 * id and threadId are null until the message is stored; subscriptionId is the SIM's iccId.
 */
data class SmsMessage2(
    val id: Long?,
    val body: String,
    val address: String,
    val sentAt: Long,
    val subscriptionId: String?,
    val threadId: Long?,
    val isFlash: Boolean,
) {
    /** The time the sender sent it, in epoch millis; the notification reads it under this name. */
    val date: Long get() = sentAt

    /** The receiving SIM; readers that match subscriptions by iccId use this name. */
    val iccId: String? get() = subscriptionId
}
