/*
 * Suspending callable that reports a click on the captured news item by its id.
 */
package news

import app.ephone.features.news.core.domain.models.NewsItem

class NewsItemClickJob (private val onItemClick: (id: String) -> Unit, private val item: NewsItem) {
    suspend operator fun invoke() {
        onItemClick(item.id)
    }
}
