/*
 * Builds a search screen with a search input, a tab row and a swipeable pager that shows one page
 * per result category. The tabs and pages share one pager state, so the row's selection and
 * indicator follow the pager. A tab tap animates the pager to that page, and the resulting page
 * change is sent back through onTabChanged. The caller owns the query field, the loading flags and
 * the match lists. Each page renders the list for its category, with pages in enum declaration
 * order.
 */
package app.calllog4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.balance.ui.renderInputField
import app.balance.ui.SearchFieldModel
import app.globalsearch.flow.SearchResultCategory
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

// Tab data
val tabs = app.globalsearch.flow.SearchResultCategory.values()

@OptIn(ExperimentalPagerApi::class)
@Composable
fun GlobalSearchPage(isLoading: Boolean,
                     isSearching: Boolean,
                     callLogSearchMatchViewModels : List<CallLogSearchMatchViewModel>,
                     contactSearchMatchViewModels : List<ContactSearchMatchViewModel>,
                     smsSearchMatchViewModels: List<SmsSearchMatchViewModel>,
                     searchFieldModel: SearchFieldModel,
                     currentTab: SearchResultCategory,
                     onTabChanged: (SearchResultCategory) -> Unit
) {
    // tabs holds every enum value, so indexOf always finds currentTab and yields its declaration
    // position.
    val initialPage = tabs.indexOf(currentTab)
    // initialPage is only used when the pager state is first created. Later values of currentTab
    // do not move the pager, which reports its own moves through onTabChanged.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
    )
    val coroutineScope = rememberCoroutineScope()

    // Report page changes made by swiping back to the caller
    LaunchedEffect(pagerState.currentPage) {
        // The effect also runs on first composition. Comparing with initialPage keeps that first
        // run from calling onTabChanged with the tab the caller passed in. Tab taps reach here
        // too, since they scroll the pager.
        if(pagerState.currentPage != initialPage)
        onTabChanged(tabs[pagerState.currentPage])
    }

    Column(
        modifier = Modifier.background(MaterialTheme.colors.background)
    ) {
        renderInputField(searchFieldModel)
        // Selection comes from pagerState.currentPage, and pagerTabIndicatorOffset moves the
        // indicator with swipe progress rather than jumping when a swipe ends.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = MaterialTheme.colors.background,
            contentColor = MaterialTheme.colors.onBackground,

            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    Modifier.pagerTabIndicatorOffset(pagerState, tabPositions))
            }
        ) {
            tabs.forEachIndexed { index, category ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutineScope.launch {
                            // animateScrollToPage suspends, so it runs in the composition-bound
                            // scope. The page change it causes then triggers the LaunchedEffect
                            // above.
                            pagerState.animateScrollToPage(index)
                        }
                    },

                    text = {
                        Text(
                            text = category.tabTitle()
                        )
                    }
                )
            }
        }

        // Horizontal Pager (Swipable Content)
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The page count matches tabs.size, so page indices and tab indices line up and
            // tabs[page] is always in range.
            HorizontalPager(
                count = tabs.size,
                state = pagerState,
            ) { page ->
                when (tabs[page]) {
                    // Each page passes the shared loading and searching flags along with its own
                    // category's list to that category's list composable.
                    app.globalsearch.flow.SearchResultCategory.CALL_LOG -> {
                        CallLogComposables.SearchResults(
                            isLoading = isLoading,
                            isSearching = isSearching,
                            itemModels = callLogSearchMatchViewModels
                        )
                    }

                    app.globalsearch.flow.SearchResultCategory.CONTACT -> {
                        ResultsContent(
                            searchActive = isLoading,
                            hasItems = isSearching,
                            itemModels = contactSearchMatchViewModels
                        )
                    }


                    app.globalsearch.flow.SearchResultCategory.MESSAGES -> {
                        searchResultsList(
                            isSearching = isLoading,
                            hasQuery = isSearching,
                            itemModels = smsSearchMatchViewModels
                        )
                    }

                }
            }
        }
    }
}

/**
 * The when is exhaustive over the enum, so each new category needs its own branch here. Each
 * category maps to its own template key, formatted with no arguments.
 */
fun app.globalsearch.flow.SearchResultCategory.tabTitle(): String {
    return when (this) {
        app.globalsearch.flow.SearchResultCategory.CALL_LOG -> {
            app.ui.formatTemplate("app.search.logs", emptyList())
        }
        app.globalsearch.flow.SearchResultCategory.CONTACT -> {
            app.ui.formatTemplate("app.search.contacts", emptyList())
        }
        app.globalsearch.flow.SearchResultCategory.MESSAGES -> {
            app.ui.formatTemplate("app.search.sms", emptyList())
        }
    }
}
