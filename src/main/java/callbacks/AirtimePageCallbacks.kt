/*
 * Handles the airtime page's UI callbacks. Most dispatch one event to the page store, back pops
 * the navigation stack, and contact opens the phone dialer. The promo callback reads the page
 * store's account state to seed the promo code store, so the promo flow only does anything once
 * the page store holds a loaded account.
 */
package callbacks

import android.content.Context
import android.content.Intent
import android.net.Uri
import airtime.home.AirtimeHomeController
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStore
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeEvent
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeStore
import app.ephone.navigation.state.NavigationStore
import optional.Empty
import optional.Loaded

class AirtimePageCallbacks(
    private val context: Context,
    private val airtimePageStore: AirtimePageStore,
    private val navigationStore: NavigationStore,
    private val applyPromoCodeStore: ApplyPromoCodeStore,
) : AirtimeHomeController {
    override fun onContact() {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:+15555550100")).apply {
            // On Android, starting an activity from a context that may not be an Activity requires
            // this flag.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        context.startActivity(intent)

    }

    override fun onOpenHistory() {

    }

    override fun onBack() {
        navigationStore.pop()
    }

    override fun onReload() {
        airtimePageStore.dispatch(
            AirtimePageEvents.ReloadRequested
        )
    }

    override fun onDismissPromoSuccessDialog() {
        airtimePageStore.dispatch(
            AirtimePageEvents.DismissedPromoReward
        )
    }

    override fun onPromoDismissed() {
        // Only a Loaded account opens the promo dialog, which receives the account's value. When
        // the state is Empty, nothing is dispatched and the tap has no effect.
        val currentState = airtimePageStore.accountState
        when (currentState) {
            is Empty -> Empty
            is Loaded -> {

                applyPromoCodeStore.dispatch(
                    ApplyPromoCodeEvent.Opened(currentState.value)
                )
                Loaded(Unit)
            }
        }
    }
}
