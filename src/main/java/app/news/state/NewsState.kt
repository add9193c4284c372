/*
 * Holds the news feature's state: the item currently shown, if any, the active items, the strings
 * recorded for dismissed items, and a loading flag.
 */
package app.news.state

import app.ephone.features.news.core.domain.models.NewsItem
import optional.Empty
import optional.Optional
import redux.State

data class NewsState(
    val currentlyShowingNews: Optional<NewsItem> = Empty,
    val activeNewsItems: Set<NewsItem> = emptySet(),
    val dismissedNewsItems: Set<String> = emptySet(),
    val loading: Boolean = false,
) : State
