/*
 * Models who a package is bought for: either a gift to another phone number with its own edit
 * callbacks, or a purchase for oneself that can switch into gifting.
 */
package activity.backhandler

sealed class GiftMode {
    data class ForGift(
        val phoneNumber: String,
        val contactName: String?,
        val profileImageURL: String?,
        val contactMode: Boolean = false,
        val locked: Boolean = false,
        val onPhoneNumberChanged: (String) -> Unit,
        val onChooseFromContact: () -> Unit,
        val onUnsetGiftMode: () -> Unit
    ) : GiftMode()

    data class ForMySelf(
        val onSetGiftMode: () -> Unit
    ) : GiftMode()
}
