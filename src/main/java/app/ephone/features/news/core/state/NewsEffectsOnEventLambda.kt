/*
 * Keeps only news items whose action tree has a non-null action and reports them together as one
 * NewsItemListChanged event.
 */
package app.ephone.features.news.core.state

import app.ephone.features.news.core.domain.models.NewsItem

internal class NewsEffectsOnEventLambda(private val onEvent: (NewsEvent) -> Unit) {
    operator fun invoke(newsItems: List<NewsItem>) {
        val newsItemsWithAction = newsItems.filter { it.actionTree?.action != null }
        // No event is sent when no item has an action, and none for an empty input list.
        if (newsItemsWithAction.isNotEmpty()) {
            onEvent(NewsEvent.NewsItemListChanged(newsItemsWithAction.toSet()))
        }
    }
}
