/*
 * Builds one merged ActionFlow of the fetch-phone-number store's events for the analytics event
 * source. The store is taken from the global Koin container when getEventFlow is called, so it
 * must be registered by then. Each kind of event goes through its own filter and then its own
 * mapping flow. merge interleaves the nine resulting flows as each one emits.
 */
package app.ephone.features.telecom.fetch_phone_number.state

import analytics.EventFlowSource

import app.fetchphone.flow.FailedFilterFlow
import app.fetchphone.flow.FetchAllPhoneNumbersRequestedFlow
import app.fetchphone.flow.FetchAllRequestedFilterFlow
import app.fetchphone.flow.FetchPhoneNumberFailedFlow
import app.fetchphone.flow.FetchPhoneNumberRequestedMapper
import app.fetchphone.flow.FetchPhoneNumberSucceededMapper
import app.fetchphone.flow.HideNumbersDialogFilter
import app.fetchphone.flow.HideNumbersDialogFlow
import app.fetchphone.flow.PermissionDeniedFilter
import app.fetchphone.flow.MappedEventFlow
import app.fetchphone.flow.RequestedFilterFlow
import app.fetchphone.flow.ShowNumbersDialogFilter
import app.fetchphone.flow.ShowNumbersDialogFlow
import app.fetchphone.flow.SimSubscriptionEmptyFailureFilter
import app.fetchphone.flow.SimSubscriptionEmptyFailureFlow
import app.fetchphone.flow.SucceededFilterFlow
import app.fetchphone.flow.ToggleNumbersDialogFilter
import app.fetchphone.flow.ToggleNumbersDialogFlow

import flow.collect.ActionFlow

import kotlinx.coroutines.flow.filterIsInstance

import kotlinx.coroutines.flow.merge

import org.koin.core.context.GlobalContext

object FetchPhoneNumberEffectsProvider : EventFlowSource {
    override fun getEventFlow(): ActionFlow {
        // The store is looked up on every call, so each call builds fresh flows over the same
        // store's eventFlow.
        val koin = GlobalContext.get()
        val eventsStore = koin.get<FetchPhoneNumberStore>()
            .eventFlow
        // The first four filters get eventFlow already narrowed by filterIsInstance, with its type
        // inferred from each filter's parameter. The other five get the whole eventFlow and do
        // their own filtering.
        val allFlows = arrayOf(
            FetchPhoneNumberRequestedMapper(
                upstream = RequestedFilterFlow(eventsStore.filterIsInstance()),
            ),
            FetchPhoneNumberSucceededMapper(
                upstream = SucceededFilterFlow(eventsStore.filterIsInstance()),
            ),
            FetchPhoneNumberFailedFlow(
                upstream = FailedFilterFlow(eventsStore.filterIsInstance()),
            ),
            FetchAllPhoneNumbersRequestedFlow(
                upstream = FetchAllRequestedFilterFlow(eventsStore.filterIsInstance()),
            ),
            ShowNumbersDialogFlow(
                upstream = ShowNumbersDialogFilter(eventsStore),
            ),
            HideNumbersDialogFlow(
                upstream = HideNumbersDialogFilter(eventsStore),
            ),
            ToggleNumbersDialogFlow(
                upstream = ToggleNumbersDialogFilter(eventsStore),
            ),
            SimSubscriptionEmptyFailureFlow(
                upstream = SimSubscriptionEmptyFailureFilter(eventsStore),
            ),
            MappedEventFlow(
                source = PermissionDeniedFilter(eventsStore),
            ),
        )

        // The order of the array does not set the emission order; events reach collectors as each
        // inner flow emits.
        return merge(*allFlows)
    }
}
