/*
 * Holds global search screen state. Idle carries no data, while SearchMode holds the typed query,
 * a searching flag, the selected tab, the history entries and one match list per result category.
 */
package com.jalvelio.ephone.modules.globalSearch.application

import app.globalsearch.flow.SearchResultCategory
import redux.State
import app.search.results.CallLogWithSearchMatch
import app.search.results.ContactWithSearchMatch
import app.search.results.SearchItem
import app.search.results.SmsThreadSearchMatch

sealed class GlobalSearchState : State {
    object Idle : GlobalSearchState()

    data class SearchMode(
        val query: String,
        val isSearching: Boolean,
        val currentTab: SearchResultCategory,
        val searchHistories: List<SearchItem>,
        val logMatches: List<CallLogWithSearchMatch>,
        val contactMatches: List<ContactWithSearchMatch>,
        val smsMatches: List<SmsThreadSearchMatch>,
    ) : GlobalSearchState()

}
