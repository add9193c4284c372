/*
 * Runs the news store's side effects once the reducer has applied an event. It reads the
 * repository, calls the feature controller and dispatches follow-up events. Initialize starts
 * long-lived collectors that keep the active list and the shown item in step with the repository
 * and the settings. It then dispatches Initialized and NewsSyncRequested. Several paths re-pick
 * the shown item: the first one in comparator order whose condition holds and that is not
 * dismissed.
 */
package app.ephone.features.news.core.state

import app.news.state.NewsItemOrderComparator
import app.news.state.NewsState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import optional.toOptional
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import braranix.NewsFeature
import braranix.NewsRepository

import redux.Middleware

class NewsMiddleware(
    private val newsRepository: NewsRepository,
    private val newsController: NewsFeature
) : Middleware<NewsState, NewsEvent> {
    /**
     * Scope for the collectors started on Initialize; nothing in this class cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    override suspend fun onEvent(
        dispatch: (NewsEvent) -> Unit,
        event: NewsEvent,
        state: NewsState,
        newState: NewsState
    ) {
        // Handlers get newState, so the reducer's changes are already visible; for example,
        // NewsItemListChanged's list is already in activeNewsItems.
        handle(dispatch, event, newState)
    }

    private suspend fun handle(
        dispatch: (NewsEvent) -> Unit,
        event: NewsEvent,
        state: NewsState
    ) {
        when (event) {
            NewsEvent.Initialize -> {
                // Each emission replaces the active list with only the items that have a non-null
                // action in their action tree.
                newsRepository.getNewsItems()
                    .onEach { currentState ->
                        dispatch(
                            NewsEvent.NewsItemListChanged(
                                currentState.filter { news -> news.actionTree?.action != null }.toSet()
                            )
                        )
                    }
                    .launchIn(scope)

                // Recomputes the shown item directly from repository emissions in its own scope.
                // Empty lists are skipped, so an empty repository leaves the shown item as it was.
                CoroutineScope(Dispatchers.IO).launch {
                    newsRepository.getNewsItems()
                        .filter { it.isNotEmpty() }
                        .map { newsItems ->
                            newsItems
                                .sortedWith(NewsItemOrderComparator())
                                .find { newsItem ->
                                    newsController.shouldShow(newsItem.condition)
                                            && !newsItem.dismissed
                                }
                        }
                        .collectLatest {
                            // find yields null when no item qualifies, which becomes an empty
                            // optional and clears the shown item.
                            dispatch(NewsEvent.CurrentNewsItemLoaded(it.toOptional()))
                        }
                }

                // A change in what the conditions read (the default dialer, the accessibility service,
                // the battery optimisation ...) picks the item again: each shows while its condition holds.
                newsController.getSettings()
                    .onEach { dispatch(NewsEvent.CurrentNewsItemRequested) }
                    .launchIn(scope)

                // Suspends until the repository's first emission, then seeds activeNewsItems with
                // the same action filter as the collector above.
                val newsItems = newsRepository.getNewsItems().first()
                dispatch(
                    NewsEvent.Initialized(
                        newsItems.filter { it.actionTree?.action != null }.toSet()
                    )
                )
                // Handled below, where it only calls getLoadState.
                dispatch(NewsEvent.NewsSyncRequested)
            }

            is NewsEvent.NewsItemListChanged -> {
                // The reducer has already stored the new list, so CurrentNewsItemRequested
                // re-picks from it.
                dispatch(NewsEvent.CurrentNewsItemRequested)
            }

            is NewsEvent.NewsActionClicked -> {
                newsController.runAction(event.actionTree)
            }

            NewsEvent.NewsSyncRequested -> {
                newsRepository.getLoadState()
            }

            is NewsEvent.NewsDismissClicked -> {
                newsRepository.markRead(event.newsItemId)
            }

            NewsEvent.CurrentNewsItemRequested -> {
                // An empty list leaves the shown item untouched rather than clearing it.
                if (state.activeNewsItems.isNotEmpty()
                ) {
                    val filtered = state
                        .activeNewsItems
                        .sortedWith(NewsItemOrderComparator())
                    val newsItem = filtered.find { newsItem ->
                        newsController.shouldShow(newsItem.condition) && !newsItem.dismissed
                    }
                    // Dispatches only on a change. Shown A and picked A: nothing is sent. Shown A
                    // and nothing qualifies: null differs from A, so an empty optional is sent.
                    // Nothing shown and nothing picked: both ids are null, so nothing is sent.
                    if (state.currentlyShowingNews.getOrNull()?.id != newsItem?.id) {
                        dispatch(NewsEvent.CurrentNewsItemLoaded(newsItem.toOptional()))
                    }
                }
            }

            else -> {}
        }
    }
}
