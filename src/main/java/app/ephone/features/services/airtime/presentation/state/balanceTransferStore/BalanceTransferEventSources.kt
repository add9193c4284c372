package app.ephone.features.services.airtime.presentation.state.balanceTransferStore

import analytics.EventFlowSource
import airtime.balancetransfer.effectflows.AmountChangedFlow
import effectflows.AmountInputFlow
import airtime.balancetransfer.effectflows.ClosedEventFlow
import effectflows.ClosedFlowSource
import airtime.balancetransfer.effectflows.OpenedEventFlow
import effectflows.OpenedEventSource
import airtime.balancetransfer.effectflows.PhoneNumberChangedFlow
import effectflows.PhoneNumberInputFlow
import effectflows.RequestedFlowSource
import airtime.balancetransfer.effectflows.TransferFailedEventFlow
import airtime.balancetransfer.effectflows.TransferFailedFlow
import airtime.balancetransfer.effectflows.TransferRequestedFlow
import airtime.balancetransfer.effectflows.TransferStartedFlow
import effectflows.TransferStartedSource
import airtime.balancetransfer.effectflows.TransferSucceededEventFlow
import airtime.balancetransfer.effectflows.TransferSucceededFlow
import airtime.balancetransfer.effectflows.TransferValidationFailedFlow
import airtime.balancetransfer.effectflows.ValidationFailedFlow
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

object BalanceTransferEventSources : EventFlowSource<AirtimeBalanceTransferEvent> {

    /**
     * This getter resolves the store from Koin on every read, so each access builds a new merged
     * flow. Koin must be started with BalanceTransferStore registered first.
     */
    override val eventFlow: ActionFlow<AirtimeBalanceTransferEvent>
        get() {
            val airtimeBalanceTransferStore = GlobalContext.get().get<BalanceTransferStore>()
            val events = airtimeBalanceTransferStore.eventFlow
            // merge emits from all sources as they arrive, in no fixed order between sources.
            return merge(
                OpenedEventFlow(OpenedEventSource(events)),
                ClosedEventFlow(ClosedFlowSource(events)),
                // The phone number and amount flows are debounced by one second.
                PhoneNumberChangedFlow(
                    PhoneNumberInputFlow(events)
                        .debounce(1000L),
                ),
                AmountChangedFlow(
                    AmountInputFlow(events)
                        .debounce(1000L),
                ),
                TransferRequestedFlow(RequestedFlowSource(events)),
                TransferValidationFailedFlow(ValidationFailedFlow(events)),
                TransferStartedFlow(TransferStartedSource(events)),
                TransferFailedFlow(TransferFailedEventFlow(events)),
                TransferSucceededFlow(TransferSucceededEventFlow(events)),
            )
        }
}
