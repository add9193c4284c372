/*
 * Builds one combined stream of balance-transfer actions from the event stream of the
 * BalanceTransferStore held in Koin's global container. getEventFlow hands the same eventFlow to
 * nine pairs of wrappers, where each inner wrapper takes the raw events and the outer one wraps
 * that result. merge then collects all nine concurrently, so their emissions interleave in arrival
 * order. Only the phone number and amount streams are debounced.
 */
package app.ephone.features.services.airtime.presentation.state.balanceTransferStore

import analytics.EventFlowSource
import airtime.balancetransfer.effectflows.AmountChangedEventFlow
import airtime.balancetransfer.effectflows.AmountChangedFlow
import airtime.balancetransfer.effectflows.ClosedEventFlow
import airtime.balancetransfer.effectflows.ClosedEventLogFlow
import airtime.balancetransfer.effectflows.OpenedEventFlow
import airtime.balancetransfer.effectflows.OpenedEventLogFlow
import airtime.balancetransfer.effectflows.PhoneNumberChangedEventFlow
import airtime.balancetransfer.effectflows.PhoneNumberChangedFlow
import airtime.balancetransfer.effectflows.TransferFailedEventFlow
import airtime.balancetransfer.effectflows.TransferFailedFlow
import airtime.balancetransfer.effectflows.TransferRequestedEventFlow
import airtime.balancetransfer.effectflows.TransferRequestedFlow
import airtime.balancetransfer.effectflows.TransferStartedFlow
import airtime.balancetransfer.effectflows.TransferStartedLogFlow
import airtime.balancetransfer.effectflows.TransferSucceededEventFlow
import airtime.balancetransfer.effectflows.TransferSucceededFlow
import airtime.balancetransfer.effectflows.TransferValidationFailedFlow
import airtime.balancetransfer.effectflows.ValidationFailedFlow
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

object BalanceTransferEventSources : EventFlowSource {

    override fun getEventFlow(): ActionFlow {
            // Resolved from Koin on every call, so Koin must already be started with a
            // BalanceTransferStore definition or the lookup throws.
            val airtimeBalanceTransferStore = GlobalContext.get().get<BalanceTransferStore>()
            val events = airtimeBalanceTransferStore.eventFlow
            // debounce emits a value only after 1000 ms pass with no newer one: keystrokes at 0,
            // 300 and 600 ms give a single emission at 1600 ms carrying the last value, and the
            // earlier two are dropped.
            return merge(
                OpenedEventLogFlow(OpenedEventFlow(events)),
                ClosedEventLogFlow(ClosedEventFlow(events)),
                // The phone number and amount flows are debounced by one second.
                PhoneNumberChangedFlow(
                    PhoneNumberChangedEventFlow(events)
                        .debounce(1000L),
                ),
                AmountChangedFlow(
                    AmountChangedEventFlow(events)
                        .debounce(1000L),
                ),
                TransferRequestedFlow(TransferRequestedEventFlow(events)),
                TransferValidationFailedFlow(ValidationFailedFlow(events)),
                TransferStartedLogFlow(TransferStartedFlow(events)),
                TransferFailedEventFlow(TransferFailedFlow(events)),
                TransferSucceededEventFlow(TransferSucceededFlow(events)),
            )
        }
}
