/*
 * Implements EventFlowSource for the account detail store. It uses the same Koin lookup as the
 * account module, and it throws if Koin has not been started. The store's event flow feeds three
 * filter-and-mapper pairs for edit, logout and delete requests. Their outputs are merged into one
 * ActionFlow. Initialize has no pair here.
 */
package app.ephone.feature.account.state.accountDetail

import db.AccountDetailStore
import db.DeleteAccountRequestedFilter
import db.DeleteAccountRequestedMapper
import db.EditRequestedFilter
import db.EditRequestedMapper
import db.LogoutRequestedFilter
import db.LogoutRequestedMapper

import navigation2.KoinHolder

import analytics.EventFlowSource

import flow.collect.ActionFlow

import kotlinx.coroutines.flow.merge

object AccountDetailEffectsModule : EventFlowSource {
    override fun getEventFlow(): ActionFlow {
        val koinApplication = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        // Looks the store up in the started Koin application.
        val store = koinApplication.koin.get<AccountDetailStore>()
        val eventFlow = store.eventFlow
        return merge(
            EditRequestedMapper(EditRequestedFilter(eventFlow)),
            LogoutRequestedMapper(LogoutRequestedFilter(eventFlow)),
            DeleteAccountRequestedMapper(DeleteAccountRequestedFilter(eventFlow)),
        )
    }
}
