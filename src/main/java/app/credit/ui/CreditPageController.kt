package app.credit.ui

import app.credit.events.CreditStoreEventProcessor
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.input.SilentModeOption
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents

/**
 * The credit page's actions, sent as events to the one credit store. Getting a credit goes through
 * the selected credit's own model (its onGetCredit), so onGetCredit here has nothing to send.
 */
class CreditPageController(private val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore) : CreditDetailListener {
    override fun onGetCredit() {}

    override fun onRetry() = CreditStoreEventProcessor.dispatch(CreditStoreEvents.LoadCreditsRequested)

    override fun onBack() = CreditStoreEventProcessor.dispatch(CreditStoreEvents.PageCloseRequested)

    override fun onDismiss() = CreditStoreEventProcessor.dispatch(CreditStoreEvents.DismissedSelectedCredit)

    // Asked from the menu, so its answer is shown (not SILENT_ONLY), on the SIM picked on the page.
    override fun onCheckDebt() = CreditStoreEventProcessor.dispatch(
        CreditStoreEvents.CheckDebtRequested(SilentModeOption.AUTO, simSubscriptionSwitcherStore.currentSubscription)
    )

    override fun onCheckEligibility() = CreditStoreEventProcessor.dispatch(CreditStoreEvents.CheckEligibilityRequested)
}
