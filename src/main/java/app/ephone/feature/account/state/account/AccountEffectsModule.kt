package app.ephone.feature.account.state.account

import accountstate.*

import navigation2.KoinHolder

import app.di3.ModuleRegistry

import flow.collect.ActionFlow

import kotlinx.coroutines.flow.merge

object AccountEffectsModule : ModuleRegistry {
    override fun getEventFlow(): ActionFlow<AccountStoreEvents> {
        // Throws when Koin has not been started, so this may only be called after application
        // startup.
        val koinApplication = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        // Looks the store up in the started Koin application.
        val store = koinApplication.a.b.a(null, AccountStore::class, null) as AccountStore
        // Every wrapped flow below is built on this same event flow from one store.
        val eventFlow = store.eventFlow
        return merge(
            AutoAccountLoginRequestedFlow(AutoLoginRequestFilter(eventFlow)),
            AutoLoginFailureFlow(AutoAccountLoginFailureFlow(eventFlow)),
            AutoLoginSuccessFlow(AutoAccountLoginSuccessFlow(eventFlow)),
            AccountLoadedFlow(AccountLoadedFlow2(eventFlow)),
            AccountRemovedFlow(AccountRemovedFlow2(eventFlow)),
            AccountSetAsActiveFlow(AccountSetAsActiveFlow2(eventFlow)),
            AccountStoredFlow(AccountStoredFlow2(eventFlow)),
            AccountUpdateFailedEventFlow(AccountUpdateFailedFlow(eventFlow)),
            DisableServiceEventFlow(DisableServiceFlow(eventFlow)),
            AccountSelectedFlow(AccountSelectedFilter(eventFlow)),
            AddAccountRequestedFlow2(AddAccountRequestedFlow(eventFlow)),
            LogInPromptDialogDismissedFlow(LogInPromptDismissedFlow(eventFlow)),
            DeleteAccountRequestedFlow2(DeleteAccountRequestedFlow(eventFlow)),
            DeleteAccountFailedFlow2(DeleteAccountFailedFlow(eventFlow)),
            DeleteAccountSuccessFlow(DeleteAccountSuccessFlow2(eventFlow)),
        )
    }
}
