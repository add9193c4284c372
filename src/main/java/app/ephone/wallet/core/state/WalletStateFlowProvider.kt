/*
 * Produces one analytics event stream for the wallet. getEventFlow resolves a WalletSettingsStore
 * from Koin, passes its eventFlow into a list of wrapper flows, and merges them into a single
 * ActionFlow. Most entries nest two wrapper constructors around the source, while OpenedRecordFlow
 * and AccountNumberRecordFlow take it directly. Nothing is cached, so each call builds a fresh
 * list and a fresh merged flow.
 */
package app.ephone.wallet.core.state

import analytics.EventFlowSource
import navigation2.KoinHolder
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.Flow
import app.wallet.analytics.*
import kotlinx.coroutines.flow.merge

object WalletStateFlowProvider : EventFlowSource {
  override fun getEventFlow(): ActionFlow {
    // The store is looked up when getEventFlow runs, not when the object loads. The Koin instance
    // held by KoinHolder must already contain a WalletSettingsStore by then, or Koin's get fails.
    val koin = KoinHolder.get().koin
    val walletEventsSource = koin.get<WalletSettingsStore>()

    // every wallet event stream is wrapped twice before all of them are combined
    val walletEvents = with (walletEventsSource.eventFlow) {
      // Every entry receives the same eventFlow. The list is typed Flow<*> because the wrappers
      // emit different element types.
      listOf<Flow<*>>(
        OpenedRecordFlow(this),
        ClosedEventFlow(ClosedEventFilterFlow(this)),
        LoadedFlow(LoadedEventFilterFlow(this)),
        ConfigRefreshRequestFlow(RefreshConfigsRequestedFlow(this)),
        RefreshConfigsFailedLogFlow(RefreshConfigsFailedFlow(this)),
        RefreshedConfigsLogFlow(RefreshedConfigsFilterFlow(this)),
        ChangedActiveConfigFlow(ActiveConfigChangedFlow(this)),

        LinkWalletRequestedFlow(LinkWalletRequestedFilter(this)),
        LinkWalletSucceededFlow<Any?>(LinkWalletSucceededFlow(events = this)),
        LinkWalletFailedLogFlow(LinkWalletFailedFlow(this)),

        RegistrationRequestLogFlow(RegistrationRequestFlow(this)),
        RegistrationFailedFlow(RegistrationFailedFilterFlow(this)),
        RegistrationSuccessEventFlow(RegistrationSuccessFlow(this)),

        BackRequestFlow(BackRequestedFlow(this)),

        ChildAccountChangeLogFlow(ChildAccountChangeFlow(this)),
        ChildBalanceRefreshFlow(RefreshBalanceFilterFlow(this)),
        RefreshBalanceSucceededFlow(RefreshChildBalanceFlow(this)),
        RefreshChildBalanceFailedFlow(RefreshChildBalanceFailedFilter(this)),

        RefreshHistoryFlow(RefreshTransactionHistoryFilter(this)),
        TransactionHistoryFailedFlow(RefreshTransactionHistoryFailedFlow(this)),
        TransactionHistoryEventFlow(TransactionHistoryFlow(this)),

        HideContentRequestedLogFlow(HideContentRequestedFlow(this)),
        ShowContentRequestedFlow(ShowContentRequestedFilter(this)),
        ShowContentAcceptedFlow(ShowContentAcceptedFilter(this)),
        ContentFailureFlow(ShowContentFailedFlow(this)),
        ToggleVisibilityFlow(ToggleVisibilityFilterFlow(this)),


        UnlinkAccountMapFlow(InstanceFilterFlow(this)),
        UnlinkAccountEventFlow(UnlinkAccountFlow(this)),
        UnlinkAccountFailedMapper(UnlinkFailedFlow(this)),

        ChangePinRequestedFlow(ChangePinRequestedFilterFlow(this)),
        ChangePinSuccessFlow(ChangePinSuccessFilterFlow(this)),
        ChangePinFailedFlow(WalletChangePinFailedFilterFlow(this)),
        DismissErrorFlow(DismissErrorFilterFlow(this)),
        PinChangedMapper(PinChangedFlow(this)),
        AccountNumberRecordFlow(this),
        RegisterForWalletLogFlow(RegisterForWalletFlow(this)),

        FlowMapper(OpenPageFlow(this)),
        OpenPageEventFlow(OpenPageCompleteFlow(this)),

        WalletEventFlow(WalletLockStateFilter(this)),
        WalletOverlayEventFlow(OverlayStateFlow(this))
      )
    }
    // merge collects all listed flows concurrently and emits values as they arrive, so there is no
    // ordering between entries. The merged flow completes only after every entry completes.
    return merge(*walletEvents.toTypedArray())
  }
}
