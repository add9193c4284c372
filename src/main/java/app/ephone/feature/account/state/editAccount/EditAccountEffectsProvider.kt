/*
 * Builds one combined stream of edit-account effect events from the EditAccountStore, which is
 * resolved from the Koin container each time this is called. The store's event flow is passed
 * through a filter-and-map pair of wrappers for each event kind, and the six results are merged
 * into one ActionFlow.
 */
package app.ephone.feature.account.state.editAccount

import account.editaccount.events.CompleteEventFlow
import account.editaccount.events.EditAccountStore
import account.editaccount.events.FilterCompleteFlow
import account.editaccount.events.FilterInitializeFlow
import account.editaccount.events.FilterRemovedFlow
import account.editaccount.events.InitializeEventFlow
import account.editaccount.events.MapChangeRequestedFlow
import account.editaccount.events.MapRemovedFlow
import account.editaccount.events.MapUploadCompleteFlow
import account.editaccount.events.MapUploadFailedFlow
import account.editaccount.events.ProfileImageChangeRequestedFlow
import account.editaccount.events.ProfileImageUploadCompleteFlow
import account.editaccount.events.ProfileImageUploadFailedFlow
import analytics.EventFlowSource
import navigation2.KoinHolder
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.merge

object EditAccountEffectsProvider : EventFlowSource {
    override fun getEventFlow(): ActionFlow {
            // If Koin has not been started, this throws IllegalStateException, so Koin must be
            // started before this is called.
            val koinApplication = KoinHolder.koinApplication
                ?: error("KoinApplication has not been started")
            val store = koinApplication.koin.get<EditAccountStore>().getEventFlow()

            // merge collects every inner flow concurrently and emits items as they arrive, so
            // order is kept only within each source and not across them.
            return merge(
                MapChangeRequestedFlow(ProfileImageChangeRequestedFlow(store)),
                MapUploadFailedFlow(ProfileImageUploadFailedFlow(store)),
                MapUploadCompleteFlow(ProfileImageUploadCompleteFlow(store)),
                MapRemovedFlow(FilterRemovedFlow(store)),
                InitializeEventFlow(FilterInitializeFlow(store)),
                CompleteEventFlow(FilterCompleteFlow(store))
            )
        }
}
