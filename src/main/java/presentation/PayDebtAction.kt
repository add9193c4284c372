/*
 * A stateless callback that dispatches PayDebtRequested to the shared credit store each time it is
 * invoked.
 */
package presentation

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import app.credit.events.CreditStoreEventProcessor

object PayDebtAction : () -> Unit {
    override fun invoke() {
        CreditStoreEventProcessor.store.dispatch(CreditStoreEvents.PayDebtRequested)
    }
}
