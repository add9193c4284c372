/*
 * Implements EventFlowSource by combining selected AccountStore events into one ActionFlow.
 * getEventFlow reads the started Koin application from KoinHolder and looks up the AccountStore.
 * It then wraps the store's event flow in fifteen filter-and-wrapper pairs and merges their
 * outputs. Items reach the merged flow as each pair emits them. Five filters are cast to a
 * specific event flow type, and that is why unchecked casts are suppressed.
 */
package app.ephone.feature.account.state.account

import app.account.state.*

import navigation2.KoinHolder

import analytics.EventFlowSource

import flow.collect.ActionFlow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

/**
 * Casts to Flow<...> are unchecked because the element type is erased at runtime, so a wrong cast
 * would fail only when an item is used.
 */
@Suppress("UNCHECKED_CAST")
object AccountEffectsModule : EventFlowSource {
    override fun getEventFlow(): ActionFlow {
        // Throws IllegalStateException if Koin has not been started, so this must be called only
        // after startup.
        val koinApplication = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        // Looks the store up in the started Koin application.
        val store = koinApplication.koin.get<AccountStore>()
        // Every one of the fifteen pairs below reads from this same flow instance.
        val eventFlow = store.eventFlow
        // The filters pass only the event their mapper takes, but are typed as any event.
        return merge(
            AutoAccountLoginRequestedFlow(AutoLoginRequestFilter(eventFlow)),
            AutoLoginFailureFlow(AutoAccountLoginFailureFlow(eventFlow)),
            AutoLoginSuccessFlow(AutoAccountLoginSuccessFlow(eventFlow)),
            AccountLoadedFlow(AccountLoadedFilterFlow(eventFlow)),
            AccountRemovedFlow(AccountRemovedFilterFlow(eventFlow)),
            AccountSetAsActiveFlow(AccountSetAsActiveFilterFlow(eventFlow)),
            AccountStoredFlow(AccountStoredFilterFlow(eventFlow)),
            AccountUpdateFailedEventFlow(AccountUpdateFailedFlow(eventFlow)),
            DisableServiceEventFlow(DisableServiceFlow(eventFlow)),
            AccountSelectedFlow(AccountSelectedFilter(eventFlow) as Flow<AccountStoreEvents.AccountSelected>),
            AddAccountRequestedLogFlow(AddAccountRequestedFlow(eventFlow) as Flow<AccountStoreEvents.AddAccountRequested>),
            LogInPromptDialogDismissedFlow(LogInPromptDismissedFlow(eventFlow) as Flow<AccountStoreEvents.LogInPromptDialogDismissed>),
            DeleteAccountRequestedLogFlow(DeleteAccountRequestedFlow(eventFlow) as Flow<AccountStoreEvents.DeleteAccountRequested>),
            DeleteAccountFailedLogFlow(DeleteAccountFailedFlow(eventFlow) as Flow<AccountStoreEvents.DeleteAccountFailed>),
            DeleteAccountSuccessFlow(DeleteAccountSuccessFilterFlow(eventFlow)),
        )
    }
}
