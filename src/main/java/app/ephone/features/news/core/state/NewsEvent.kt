/*
 * Defines the news feature's redux events: initialization, sync requests, clicks and impressions
 * on items by id, and loading of the current item and the item list.
 */
package app.ephone.features.news.core.state

import app.ephone.action.core.domain.models.ActionTree
import app.ephone.features.news.core.domain.models.NewsItem
import optional.Optional
import redux.Event

sealed interface NewsEvent : Event {
    object Initialize: NewsEvent

    data class Initialized(val newsItems: Set<NewsItem>) : NewsEvent

    object NewsSyncRequested : NewsEvent

    data class NewsDismissClicked(val newsItemId: String) : NewsEvent

    data class NewsActionClicked(val newsItemId: String, val actionTree: ActionTree) : NewsEvent

    data class NewsImpression(val newsItemId: String) : NewsEvent

    /**
     * The Optional lets a load report that there is no current news item.
     */
    data class CurrentNewsItemLoaded(val newsItem: Optional<NewsItem>) : NewsEvent

    object CurrentNewsItemRequested : NewsEvent

    data class NewsItemListChanged(val newsItems: Set<NewsItem>) : NewsEvent
}
