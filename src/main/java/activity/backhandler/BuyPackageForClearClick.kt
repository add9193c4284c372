/*
 * Wraps the store as a no-argument callback that, on each call, dispatches a recipient change to
 * an other-recipient entry built only from OtherRecipient's default arguments.
 */
package activity.backhandler

import app.ephone.telecom.airtime_package.application.telePackages.Recipient
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStore
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents

/**
 * Starts an empty other-recipient entry.
 */
class BuyPackageForClearClick(
    private val store: TelePackagesStore
) : () -> Unit {
    /**
     * Each call creates a new OtherRecipient, so whatever number the store held is replaced, not
     * edited.
     */
    override fun invoke() {
        store.dispatch(
            TelePackagesStoreEvents.BuyPackageForChanged(buyPackageFor = Recipient.OtherRecipient())
        )
    }
}
