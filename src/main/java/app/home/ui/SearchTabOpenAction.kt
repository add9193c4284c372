/*
 * Opens global search for the current home tab by dispatching a SearchOpened event with the result
 * category that matches the tab.
 */
package app.home.ui

import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchStore
import app.home.HomeTab
import app.globalsearch.flow.SearchResultCategory

class SearchTabOpenAction(private val searchEvents: GlobalSearchStore, private val tab: HomeTab) {
    operator fun invoke() {
        // The mapping is RECENT to CALL_LOG, CONTACTS to CONTACT and MESSAGES to MESSAGES. Because
        // this when is an expression, every HomeTab value needs a branch here or the code stops
        // compiling.
        searchEvents.dispatch(GlobalSearchEvents.SearchOpened(
            tab = when (tab) { HomeTab.RECENT -> SearchResultCategory.CALL_LOG; HomeTab.CONTACTS -> SearchResultCategory.CONTACT; HomeTab.MESSAGES -> SearchResultCategory.MESSAGES }
        ))
    }
}
