package airtime

import app.ephone.telecom.airtime_package.application.telePackages.Recipient
import prilezo.PrileZo
import app.telecom.sim.SimSubscription
import optional.Optional

/**
 * Everything one BuyPackage call needs; the SIM subscription is optional.
 */
data class BuyPackageCommand(
    val packageToBuy: PrileZo,
    val buyPackageFor: Recipient,
    val isRecurringMode: Boolean,
    val withSimSubscription: Optional<SimSubscription>,
)
