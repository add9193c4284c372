/*
 * Input to BuyPackage: the package, its recipient, whether to prefer the recurring goal, and an
 * optional SIM to dial from.
 */
package airtime

import app.ephone.telecom.airtime_package.application.telePackages.Recipient
import prilezo.TelePackage
import app.telecom.sim.SimSubscription
import optional.Optional

data class BuyPackageCommand(
    val packageToBuy: TelePackage,
    val buyPackageFor: Recipient,
    val isRecurringMode: Boolean,
    val withSimSubscription: Optional<SimSubscription>,
)
