/*
 * Builds one combined action flow for analytics from the bank selector store's event stream. It
 * fetches the BankSelectorStore from Koin on every call, so a store must be registered before
 * getEventFlow runs. The same eventFlow goes into five flow wrappers, each wrapped in its mapper.
 * merge collects all five at once, so their outputs interleave in the order they are emitted.
 */
package app.ephone.banking.core.state.selector

import analytics.EventFlowSource
import navigation2.KoinHolder
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.merge
import velnonix.ClearUserPreferredBankEventMapper
import velnonix.ClearUserPreferredBankFlow
import velnonix.RequestCompletedEventMapper
import velnonix.RequestCompletedFlow
import velnonix.RequestedEventFlow
import velnonix.RequestedEventMapper
import velnonix.SetUserPreferredBankEventMapper
import velnonix.SetUserPreferredBankFlow
import velnonix.UserSelectionInitiatedEventMapper
import velnonix.UserSelectionInitiatedFlow

object BankSelectorFlowsProvider : EventFlowSource {
    override fun getEventFlow(): ActionFlow {
        val store = KoinHolder
            .requireKoin()
            .get<BankSelectorStore>()
        val eventFlow = store.eventFlow

        // merge returns a cold flow, so nothing is mapped until a consumer collects the result.
        return merge(
            RequestedEventMapper(
                upstream = RequestedEventFlow(
                    eventFlow
                )
            ),
            UserSelectionInitiatedEventMapper(
                upstream = UserSelectionInitiatedFlow(
                    eventFlow
                )
            ),
            RequestCompletedEventMapper(
                upstream = RequestCompletedFlow(
                    eventFlow
                )
            ),
            ClearUserPreferredBankEventMapper(
                upstream = ClearUserPreferredBankFlow(
                    eventFlow
                )
            ),
            SetUserPreferredBankEventMapper(
                upstream = SetUserPreferredBankFlow(
                    eventFlow
                )
            ),
        )
    }
}
