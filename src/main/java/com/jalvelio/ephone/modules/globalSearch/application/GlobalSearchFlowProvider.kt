/*
 * Builds the analytics stream for global search. It resolves the GlobalSearchStore from Koin,
 * takes its event flow once, and feeds that same flow into ten two-stage pipelines. In each
 * pipeline, an inner flow is built on the store events and an outer flow wraps it to yield
 * LogEventCommand values. merge collects all ten pipelines concurrently and interleaves their
 * outputs as they arrive. Three pipelines, for query changes, searching starts and match updates,
 * are debounced between their two stages.
 */
package com.jalvelio.ephone.modules.globalSearch.application

import analytics.EventFlowSource
import analytics2.LogEventCommand
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import org.koin.java.KoinJavaComponent.get
import app.globalsearch.flow.CallLogCallClickedEventFlow
import app.globalsearch.flow.CallLogCallClickedFlow
import app.globalsearch.flow.CallLogClickedEventFlow
import app.globalsearch.flow.CallLogClickedFlow
import app.globalsearch.flow.ContactClickedEventFlow
import app.globalsearch.flow.ContactClickedFlow
import app.globalsearch.flow.QueryChangedFlow
import app.globalsearch.flow.QueryChangedLogFlow
import app.globalsearch.flow.SearchClosedEventFlow
import app.globalsearch.flow.SearchClosedFlow
import app.globalsearch.flow.SearchMatchesEventFlow
import app.globalsearch.flow.SearchMatchesUpdatedFlow
import app.globalsearch.flow.SearchOpenedFlow
import app.globalsearch.flow.SearchOpenedLogFlow
import app.globalsearch.flow.SearchingStartedFlow
import app.globalsearch.flow.SearchingStartedLogFlow
import app.globalsearch.flow.SmsClickedEventFlow
import app.globalsearch.flow.SmsClickedFlow
import app.globalsearch.flow.TabChangedFlow
import app.globalsearch.flow.TabChangedLogFlow

object GlobalSearchFlowProvider : EventFlowSource {

    /**
     * The opt-in is needed because debounce with a fixed timeout is marked FlowPreview in
     * kotlinx.coroutines.
     */
    @OptIn(FlowPreview::class)
    override fun getEventFlow(): Flow<LogEventCommand> {
        // The store is looked up from Koin on every getEventFlow call, so Koin must already hold a
        // GlobalSearchStore when this runs.
        val store = get<GlobalSearchStore>(GlobalSearchStore::class.java)
        val events = store.getEventFlow()
        // debounce(1000) waits for one second with no new value and then passes on only the latest
        // value. For example, three query changes 300 ms apart produce only the third, one second
        // after it arrives.
        return merge(
            SearchClosedEventFlow(
                upstream = SearchClosedFlow(
                    upstream = events,
                ),
            ),
            SearchOpenedLogFlow(
                upstream = SearchOpenedFlow(
                    upstream = events,
                ),
            ),
            TabChangedLogFlow(
                upstream = TabChangedFlow(
                    upstream = events,
                ),
            ),
            QueryChangedLogFlow(
                upstream = QueryChangedFlow(
                    upstream = events,
                ).debounce(1000),
            ),
            SearchingStartedLogFlow(
                upstream = SearchingStartedFlow(
                    upstream = events,
                ).debounce(1000),
            ),
            SearchMatchesEventFlow(
                upstream = SearchMatchesUpdatedFlow(
                    upstream = events,
                ).debounce(1000),
            ),
            CallLogCallClickedEventFlow(
                upstream = CallLogCallClickedFlow(
                    upstream = events,
                ),
            ),
            CallLogClickedEventFlow(
                upstream = CallLogClickedFlow(
                    upstream = events,
                ),
            ),
            ContactClickedEventFlow(
                upstream = ContactClickedFlow(
                    upstream = events,
                ),
            ),
            SmsClickedEventFlow(
                upstream = SmsClickedFlow(
                    upstream = events,
                ),
            ),
        )
    }
}
