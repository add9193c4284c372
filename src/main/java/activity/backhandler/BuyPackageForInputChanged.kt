/*
 * Turns each text change into a store event, wrapping the raw text as an other recipient's number.
 */
package activity.backhandler

import app.ephone.telecom.airtime_package.application.telePackages.Recipient
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStore
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents

/**
 * Sets the recipient to the typed phone number.
 */
class BuyPackageForInputChanged(
    private val store: TelePackagesStore
) : (String) -> Unit {
    /**
     * The value is dispatched as given, with no trimming or checks; an empty string still yields
     * an OtherRecipient, never NoRecipient.
     */
    override fun invoke(value: String) {
        store.dispatch(
            TelePackagesStoreEvents.BuyPackageForChanged(
                buyPackageFor = Recipient.OtherRecipient(number = value)
            )
        )
    }
}
