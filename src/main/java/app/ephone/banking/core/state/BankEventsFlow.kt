/*
 * Supplies the banking analytics event stream by implementing EventFlowSource. getEventFlow looks
 * up the BankEventStore in the global Koin container and passes its eventFlow to pairs of wrapper
 * flows. Each pair nests an inner wrapper that takes the raw stream inside an outer one, and all
 * pairs are merged into one ActionFlow. kotlinx merge collects every pair concurrently and emits
 * values as they arrive, with no ordering kept across pairs.
 */
package app.ephone.banking.core.state

import analytics.EventFlowSource
import app.bank.analytics.*
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

/**
 * A singleton with no state of its own, so every call to getEventFlow builds a fresh merged flow.
 */
object BankEventsFlow : EventFlowSource {
    override fun getEventFlow(): ActionFlow {
        // The store is resolved on each call rather than held in a field, so Koin must be started
        // and BankEventStore registered before this runs, or the lookup throws.
        val flow = GlobalContext.get().get<BankEventStore>()
            .eventFlow
        // Each bank event type is filtered out of the shared stream and mapped on its own.
        return merge(
            OpenedFlow(OpenedEventFlow(flow)),
            MapClosedEventFlow(ClosedEventFlow(flow)),
            RefreshConfigsRequestedMapper(RefreshConfigsFlow(flow)),
            RefreshConfigsFailedFlow(RefreshConfigsFailedFilter(flow)),
            RefreshedConfigsFlow(RefreshedConfigsFilter(flow)),
            ChangedActiveConfigFlow(ChangedActiveConfigFilter(flow)),
            LinkBankRequestedFlow(LinkBankRequestedFilterFlow(flow)),
            LinkBankSucceededMapper(LinkBankSucceededFlow(flow)),
            LinkBankFailedMapper(LinkBankFailedFlow(flow)),
            DismissBalanceEventFlow(DismissBalanceFailureFlow(flow)),
            ChildBankAccountChangedFlow(ChildBankAccountChangedFilterFlow(flow)),
            ChildBalanceRefreshMapper(RefreshChildAccountBalanceRequestedFlow(flow)),
            ChildBalanceSucceededMapFlow(RefreshChildAccountBalanceSucceededFlow(flow)),
            ChildBalanceFailedMapFlow(ChildBalanceFailedFlow(flow)),
            RefreshHistoryRequestEffectFlow(RefreshTransactionHistoryFlow(flow)),
            RefreshHistoryFailedEffectFlow(HistoryFailureFilter(flow)),
            TransactionHistoryEventFlow(TransactionHistoryFilterFlow(flow)),
            HideContentRequestedFlow(HideContentFilterFlow(flow)),
            ShowContentRequestedLogFlow(ShowContentRequestedFlow(flow)),
            MapShowContentAcceptedFlow(ShowContentAcceptedFlow(flow)),
            ShowContentFailedLogFlow(ShowContentFailedFlow(flow)),
            ToggleContentVisibilityLogFlow(ToggleContentVisibilityFlow(flow)),
            UnlinkAccountRequestedLogFlow(FilterBankEventFlow(flow)),
            UnlinkAccountSuccessfulFlow(FilterUnlinkSuccessfulFlow(flow)),
            UnlinkAccountFailedFlow(FilterUnlinkFailedFlow(flow)),
            ChangePinRequestedLogFlow(ChangePinRequestedFlow(flow)),
            ChangePinSuccessfulLogFlow(ChangePinSuccessfulFlow(flow)),
            ChangePinFailedMapper(ChangePinFailedFilterFlow(flow)),
            BankLockStateChangedMapper(BankLockStateChangedFilterFlow(flow)),
            BankOverlayStateChangedFlow(BankOverlayStateFlow(flow)),
        )
    }
}
