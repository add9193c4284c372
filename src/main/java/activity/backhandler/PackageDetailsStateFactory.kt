package activity.backhandler

import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.telecom.airtime_package.application.telePackages.Recipient
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStore
import prilezo.TelePackage

/**
 * Builds the package sheet's view model: the package's texts, the gift section from the recipient
 * the store holds (with the BuyPackageFor* actions), the auto-buy switch for own purchases of a
 * package that has a recurring goal, and the buy action.
 */
class PackageDetailsStateFactory(
    private val store: TelePackagesStore,
    private val switcherStore: SimSubscriptionSwitcherStore,
) {
    fun create(
        telePackage: TelePackage,
        recurringMode: Boolean,
        isBuying: Boolean,
        buyPackageFor: Recipient,
    ): TelePackageDetailViewModel = TelePackageDetailViewModel(
        title = telePackage.amountLabels,
        description = telePackage.description,
        priceLabel = telePackage.displayPrice,
        durationName = telePackage.duration.name,
        durationDescription = telePackage.duration.description,
        isBuyRunning = isBuying,
        isGiftAvailable = telePackage.giftBuyingMethod != null,
        recurringMode = if (buyPackageFor is Recipient.NoRecipient && telePackage.ownBuyingMethod.recurringGraphGoal != null)
            RecurringModeViewModel(recurringMode, RecurringModeToggleAction(store))
        else null,
        packageFor = when (buyPackageFor) {
            is Recipient.NoRecipient -> GiftMode.ForMySelf(onSetGiftMode = BuyPackageForClearClick(store))
            is Recipient.OtherRecipient -> GiftMode.ForGift(
                phoneNumber = buyPackageFor.number,
                contactName = buyPackageFor.contactName,
                profileImageURL = buyPackageFor.profileImageURL,
                contactMode = buyPackageFor.isSelecting,
                onPhoneNumberChanged = BuyPackageForInputChanged(store),
                onChooseFromContact = BuyPackageForSelfClick(store, buyPackageFor),
                onUnsetGiftMode = BuyPackageForDefaultClick(store),
            )
        },
        onBuy = BuyRequestAction(telePackage, buyPackageFor, recurringMode, switcherStore),
    )
}
