package app.ephone.banking.core.state.sendMoney

import analytics.EventFlowSource
import navigation2.KoinHolder
import kotlinx.coroutines.flow.Flow
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.merge
import sendmoney.flow.*

/**
 * Exposes the subset of send-money events that EventFlowSource consumers receive. Form edits such
 * as AmountChanged, ReasonChanged, AccountNumberChanged, BackRequested and dialog field edits are
 * never emitted.
 */
object SendMoneyReducers : EventFlowSource {

    override fun getEventFlow(): Flow<LogEventCommand> {
            // Reading eventFlow before Koin is started throws IllegalStateException.
            val koinApplication = KoinHolder.koinApplication
                ?: error("KoinApplication has not been started")
            // The getter runs on every access, so each read resolves the store again and builds a
            // new merged flow.
            val store = koinApplication.koin.get<BankSendMoneyStore>()
            // merge collects each mapped branch separately. Events of different types may reach
            // the collector in a different order than the store emitted them.
            val flow = store.eventFlow
            // Each source picks one kind of event out of the store's event stream and maps it to its
            // analytics command.
            return merge(
                PreferredBankSelectedMapFlow(PreferredBankSelectedFilter(flow)),
                RecipientAccountOwnerRequestedEventFlow(RecipientOwnerRequestedFilter(flow)),
                RecipientAccountOwnerFoundEventFlow(RecipientOwnerFoundFilter(flow)),
                SendMoneyEventMapFlow(RecipientOwnerFailedFilter(flow)),
                SendRequestedMapFlow(SendRequestedFilter(flow)),
                SuccessEventFlow(SendSuccessfulFilter(flow)),
                FailureEventFlow(SendFailedFilterFlow(flow)),
                TransferRequestedEventFlow(TransferRequestedFilter(flow)),
                SwitchPageFlow(SwitchToPageFilterFlow(flow)),
                SaveRequestedMapFlow(SaveRequestedFilter(flow)),
                SaveSuccessfulEventFlow(SaveSuccessfulFilter(flow)),
                SaveFailedEventFlow(SaveFailedFilter(flow))
            )

        }
}
