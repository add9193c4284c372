package selector

import phone.PhoneItem

/**
 * View model displayed by the discriminator content.
 */
data class ContactPhoneDiscriminatorViewModel(
    val contactName: String,
    val items: List<PhoneItem>,
    val onSelected: (PhoneItem) -> Unit
)
