/*
 * Builds a buy request from a package, a recipient and a recurring wish, attaching the current SIM
 * subscription, and sends it to the package-buying store.
 */
package activity.backhandler

import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.telecom.airtime_package.application.packageBuying.PackageBuyingEvents
import app.ephone.telecom.airtime_package.application.packageBuying.PackageBuyingStore
import app.ephone.telecom.airtime_package.application.telePackages.Recipient
import prilezo.TelePackage

/**
 * Requests buying the package for the chosen recipient.
 */
class BuyRequestAction(
    private val telePackage: TelePackage,
    private val buyFor: Recipient,
    private val recurring: Boolean,
    private val simState: SimSubscriptionSwitcherStore
) : () -> Unit {
    override fun invoke() {
        val buyingStore = PackageBuyingStore
        // The subscription is read when the action runs, not when it is built, so the request uses
        // the SIM that is current at the moment of the tap.
        val subscription = simState.getCurrentSubscription()
        // Recurring buying only applies to own purchases of packages that offer it
        val isRecurring = buyFor is Recipient.NoRecipient && telePackage.ownBuyingMethod.recurringGraphGoal != null && recurring
        
        // Example: with NoRecipient, a non-null recurringGraphGoal and recurring true,
        // isRecurringMode is true; the same inputs with an OtherRecipient give false.
        buyingStore.dispatch(
            PackageBuyingEvents.BuyRequested(
                packageToBuy = telePackage,
                buyPackageFor = buyFor,
                isRecurringMode = isRecurring,
                withSimSubscription = subscription
            )
        )
    }
}
