/*
 * The check-again callback used by the presenter's blank model. When invoked, it reads the
 * presenter's current SIM subscription and may request a silent-only debt check. It passes the
 * subscription holder itself, not the value it just read.
 */
package presentation

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import app.credit.events.CreditStoreEventProcessor
import app.input.SilentModeOption
import app.telecom.sim.SimSubscription

internal class SubscriptionDebtCheck(private val presenter: CreditPagePresenter) : () -> Unit {
    
    override fun invoke() {
        val subscription = presenter.simSubscriptionSwitcherStore.currentSubscription.value as SimSubscription?
        // Debt is only checked for subscriptions whose operator is 63601
        if (subscription?.operatorId == "63601") {
            CreditStoreEventProcessor.store.dispatch(
                CreditStoreEvents.CheckDebtRequested(
                    SilentModeOption.SILENT_ONLY,
                    presenter.simSubscriptionSwitcherStore.currentSubscription,
                )
            )
        }
    }
}
