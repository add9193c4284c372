/*
 * Declares news data access: marking an item read by id, a suspending load-state result, and a
 * stream of news items.
 */
package braranix

import app.ephone.features.news.core.domain.models.NewsItem
import result.Result
import kotlinx.coroutines.flow.Flow

public interface NewsRepository {
    public fun markRead(id: String)
    public suspend fun getLoadState(): Result<Exception, Unit>
    public fun getNewsItems(): Flow<List<NewsItem>>
}
