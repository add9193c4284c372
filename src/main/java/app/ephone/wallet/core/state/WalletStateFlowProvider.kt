package app.ephone.wallet.core.state

import analytics.EventFlowSource
import navigation2.KoinHolder
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.Flow
import telecompkg.*
import kotlinx.coroutines.flow.merge

object WalletStateFlowProvider : EventFlowSource {
  // Each call resolves its dependencies again and builds a new set of flows. The returned
  // ActionFlow is not cached.
  override fun getEventFlow(): ActionFlow {
    // Koin must be started before this runs. koin.get throws if no WalletSettingsStore is
    // registered.
    val koin = KoinHolder.get().koin
    val walletEventsSource = koin.get<WalletSettingsStore>()

    // every wallet event stream is wrapped twice before all of them are combined
    val walletEvents = with (walletEventsSource.eventFlow) {
      // Every entry reads the same eventFlow and wraps it in a filter or mapper and then a flow
      // type. A wallet event reaches the returned ActionFlow only if it has an entry here, so a
      // new event type needs a new pair in this list.
      listOf<Flow<*>>(
        OpenedRecordFlow(SettingsDeserializedActionMapper(this)),
        ClosedEventFlow(ClosedEventFilter(this)),
        LoadedFlow(LoadedFilter(this)),
        ConfigRefreshRequestFlow(RefreshConfigsRequestedFilter(this)),
        RefreshConfigsFailedFlow(RefreshConfigsFailedFilter(this)),
        RefreshedConfigsFlow(RefreshedConfigsFilter(this)),
        ChangedActiveConfigFlow(ChangedActiveConfigFilter(this)),

        LinkWalletRequestedFlow(LinkWalletRequestedFilter(this)),
        LinkWalletSucceededFlow(LinkWalletSucceededFilter(this)),
        LinkWalletFailedFlow(LinkWalletFailedFilter(this)),

        RegistrationRequestFlow(RegistrationRequestedFilter(this)),
        RegistrationFailedFlow(RegistrationFailedFilter(this)),
        RegistrationSuccessEventFlow(RegistrationSuccessFilter(this)),

        BackRequestFlow(BackRequestedFilter(this)),

        ChildAccountChangeFlow(ChildAccountChangedFilter(this)),
        ChildBalanceRefreshFlow(RefreshBalanceRequestedFilter(this)),
        RefreshBalanceSucceededFlow(RefreshBalanceSucceededFilter(this)),
        RefreshChildBalanceFailedFlow(RefreshBalanceFailedFilter(this)),

        RefreshHistoryFlow(RefreshTransactionHistoryRequestedFilter(this)),
        TransactionHistoryFailedFlow(RefreshTransactionHistoryFailedFilter(this)),
        TransactionHistoryEventFlow(TransactionHistoryFilter(this)),

        HideContentRequestedFlow(HideContentRequestedFilter(this)),
        ShowContentRequestedFlow(ShowContentRequestedFilter(this)),
        ShowContentAcceptedFlow(ShowContentAcceptedFilter(this)),
        ContentFailureFlow(ContentFailureFilter(this)),
        ToggleVisibilityFlow(ToggleVisibilityFilter(this)),


        UnlinkAccountMapFlow(UnlinkAccountRequestedFilter(this)),
        UnlinkAccountEventFlow(UnlinkAccountFilter(this)),
        UnlinkAccountFailedMapper(UnlinkAccountFailedFilter(this)),

        ChangePinRequestedFlow(ChangePinRequestedFilter(this)),
        ChangePinSuccessFlow(ChangePinSuccessFilter(this)),
        ChangePinFailedFlow(ChangePinFailedFilter(this)),
        DismissErrorFlow(DismissErrorFilter(this)),
        PinChangedMapper(PinChangedFilter(this)),
        AccountNumberRecordFlow(AccountNumberChangedFilter(this)),
        RegisterForWalletFlow(RegisterForWalletRequestedFilter(this)),

        FlowMapper(OpenPageFilter(this)),
        OpenPageEventFlow(OpenPageCompleteFilter(this)),

        WalletEventFlow(WalletEventFilter(this)),
        WalletOverlayEventFlow(OverlayStateFilter(this))
      )
    }
    // The list becomes an array because the combining call takes an array rather than a List.
    return merge(*walletEvents.toTypedArray())
  }
}
