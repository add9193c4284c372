/*
 * Dispatches the recipient given at construction, copied with its selecting flag set to true, as
 * the store's new recipient.
 */
package activity.backhandler

import app.ephone.telecom.airtime_package.application.telePackages.Recipient
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStore
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents

/**
 * Dispatches a copy of the other recipient with selecting turned on.
 */
class BuyPackageForSelfClick(
    private val store: TelePackagesStore,
    private val buyerSelection: Recipient
) : () -> Unit {
    /**
     * Precondition: buyerSelection must be an OtherRecipient, because any other Recipient makes
     * the cast throw ClassCastException on every call.
     */
    override fun invoke() {
        store.dispatch(
            TelePackagesStoreEvents.BuyPackageForChanged(
                buyPackageFor = (buyerSelection as Recipient.OtherRecipient).copyWithSelecting(true)
            )
        )
    }
}
