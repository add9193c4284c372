/*
 * Wraps the store as a no-argument callback that dispatches NoRecipient as the new recipient.
 */
package activity.backhandler

import app.ephone.telecom.airtime_package.application.telePackages.Recipient
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStore
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents

/**
 * Resets the recipient to none.
 */
class BuyPackageForDefaultClick(
    private val store: TelePackagesStore
) : () -> Unit {
    /**
     * NoRecipient is the value BuyRequestAction checks before it allows recurring buying.
     */
    override fun invoke() {
        store.dispatch(
            TelePackagesStoreEvents.BuyPackageForChanged(buyPackageFor = Recipient.NoRecipient)
        )
    }
}
