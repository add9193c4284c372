/*
 * Turns each news event into a new state by copying in the fields the event carries. Events
 * handled only by the middleware return the state unchanged.
 */
package app.ephone.features.news.core.state

import app.news.state.NewsState

import redux.Reducer

object NewsReducer : Reducer<NewsState, NewsEvent> {
    override fun reduce(state: NewsState, event: NewsEvent): NewsState {
        // The when has no else, so every NewsEvent subtype must be handled here for this to
        // compile.
        return when (event) {
            NewsEvent.Initialize -> {
                // loading stays true until Initialized arrives with the first list.
                state.copy(loading = true)
            }

            is NewsEvent.Initialized -> state.copy(
                loading = false,
                activeNewsItems = event.newsItems
            )

            NewsEvent.NewsSyncRequested -> {
                state
            }

            is NewsEvent.CurrentNewsItemLoaded -> {
                state.copy(currentlyShowingNews = event.newsItem)
            }

            NewsEvent.CurrentNewsItemRequested -> state

            is NewsEvent.NewsItemListChanged -> {
                state.copy(activeNewsItems = event.newsItems)
            }

            is NewsEvent.NewsActionClicked -> state
            is NewsEvent.NewsDismissClicked -> {
                // Records the id in state only; the middleware's pick checks each item's own
                // dismissed flag instead.
                state.copy(
                    dismissedNewsItems = state.dismissedNewsItems + event.newsItemId
                )
            }

            is NewsEvent.NewsImpression -> state
        }
    }
}
