/*
 * Result of a successful BuyPackage call: the command's four fields echoed back with the USSD
 * response text.
 */
package airtime

import app.ephone.telecom.airtime_package.application.telePackages.Recipient
import prilezo.TelePackage
import app.telecom.sim.SimSubscription
import optional.Optional

sealed class BuyPackageOutcome {
    data class Detailed(
        val packageToBuy: TelePackage,
        val buyPackageFor: Recipient,
        val isRecurringMode: Boolean,
        val withSimSubscription: Optional<SimSubscription>,
        val text: String,
    ) : BuyPackageOutcome()
}
