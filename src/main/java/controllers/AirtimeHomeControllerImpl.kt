package controllers

import airtime.home.AirtimeHomeController
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageState
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStore
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeEvent
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeStore
import app.ephone.navigation.routes.AirtimeHistoryPageRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import navigation.NavDestination
import routes.AirtimeRoutes

/**
 * Turns the airtime home screen's callbacks into store events. The history and the promo dialog
 * need the opened account, so they do nothing while the page is closed.
 */
class AirtimeHomeControllerImpl(
    private val context: Context,
    private val airtimePageStore: AirtimePageStore,
    private val navigationStore: NavigationStore,
    private val applyPromoCodeStore: ApplyPromoCodeStore,
) : AirtimeHomeController {

    /**
     * The deactivated-account screen's call button: the dialer opens with the airtime support
     * number, the one the refill dialog calls.
     */
    override fun onContact() {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:0911000000"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun onDismissPromoSuccessDialog() {
        airtimePageStore.dispatch(AirtimePageEvents.DismissedPromoReward)
    }

    /**
     * The menu's apply-promo item: opens the promo code dialog for the opened account.
     */
    override fun onPromoDismissed() {
        val state = airtimePageStore.currentState as? AirtimePageState.Opened ?: return
        applyPromoCodeStore.dispatch(ApplyPromoCodeEvent.Opened(state.account))
    }

    override fun onBack() {
        airtimePageStore.dispatch(AirtimePageEvents.Closed)
        navigationStore.pop()
    }

    override fun onReload() {
        airtimePageStore.dispatch(AirtimePageEvents.ReloadRequested)
    }

    override fun onOpenHistory() {
        val state = airtimePageStore.currentState as? AirtimePageState.Opened ?: return
        navigationStore.dispatch(
            NavigationEvents.PushRequested(
                NavDestination.RouteDestination(
                    route = AirtimeRoutes.airtimeHistoryPageRoute,
                    param = AirtimeHistoryPageRouteParam(state.account.accountId)
                )
            )
        )
    }
}
