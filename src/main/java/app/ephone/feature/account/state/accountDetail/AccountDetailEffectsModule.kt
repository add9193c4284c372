package app.ephone.feature.account.state.accountDetail

import db.AccountDetailStore
import db.DeleteAccountRequestedFilter
import db.DeleteAccountRequestedMapper
import db.EditRequestedFilter
import db.EditRequestedMapper
import db.LogoutRequestedFilter
import db.LogoutRequestedMapper

import navigation2.KoinHolder

import app.di3.ModuleRegistry

import flow.collect.ActionFlow

import kotlinx.coroutines.flow.merge

object AccountDetailEffectsModule : ModuleRegistry {
    override fun getEventFlow(): ActionFlow<AccountDetailEvents> {
        // Throws when Koin has not been started, so this may only be called after application
        // startup.
        val koinApplication = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        // Looks the store up in the started Koin application.
        val store = koinApplication.a.b.a(null, AccountDetailStore::class, null) as AccountDetailStore
        val eventFlow = store.eventFlow
        // Only edit, logout and delete events are wired here, each built on the same store event
        // flow.
        return merge(
            EditRequestedFilter(EditRequestedMapper(eventFlow)),
            LogoutRequestedFilter(LogoutRequestedMapper(eventFlow)),
            DeleteAccountRequestedFilter(DeleteAccountRequestedMapper(eventFlow)),
        )
    }
}
