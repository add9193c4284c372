package phone

/**
 * One phone number row of the discriminator dialog: its label type, the number and whether it is
 * the contact's primary number.
 */
data class PhoneItem(
    val type: String,
    val value: String,
    val isPrimary: Boolean
)
