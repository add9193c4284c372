/*
 * Events for one history load, where a request carries the account id and is answered by either
 * the entries or the search error.
 */
package app.ephone.features.services.airtime.presentation.state.solsaTiaStore

import airtime2.AirtimeEntry
import airtime.services.SearchError
import redux.Event

sealed interface AirtimeHistoryEvent: Event
{
    data class LoadRequested(val accountId: String): AirtimeHistoryEvent
    data class Loaded(val history: List<AirtimeEntry>): AirtimeHistoryEvent
    data class LoadFailed(val failure: SearchError): AirtimeHistoryEvent
}
