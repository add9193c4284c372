/*
 * Events of the purchase flow: a request carrying the package, the recipient, recurring mode and
 * an optional SIM subscription, and the two outcomes the effects dispatch after BuyPackage
 * returns.
 */
package app.ephone.telecom.airtime_package.application.packageBuying

import app.ephone.telecom.airtime_package.application.telePackages.Recipient
import optional.Optional
import airtime.BuyPackageOutcome
import airtime.UssdResult
import redux.Event
import app.telecom.sim.SimSubscription
import prilezo.TelePackage

sealed class PackageBuyingEvents : Event {
    data class BuyRequested(
        val packageToBuy: TelePackage,
        val buyPackageFor: Recipient,
        val isRecurringMode: Boolean,
        val withSimSubscription: Optional<SimSubscription>
    ) : PackageBuyingEvents()

    /**
     * Holds the Failure error of BuyPackage's Result; BuySucceeded holds its Success value.
     */
    data class BuyFailed(val failure: UssdResult) : PackageBuyingEvents()
    data class BuySucceeded(val result: BuyPackageOutcome) : PackageBuyingEvents()
}
