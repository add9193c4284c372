/*
 * Orders news items by their order value, smallest first, using compareValues.
 */
package app.news.state

import app.ephone.features.news.core.domain.models.NewsItem

class NewsItemOrderComparator : Comparator<NewsItem> {
    override fun compare(o1: NewsItem, o2: NewsItem): Int {
        return compareValues(o1.order, o2.order)
    }
}
