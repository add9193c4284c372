package braranix

import app.ephone.features.news.core.domain.models.NewsItem
import arrow.core.Either
import kotlinx.coroutines.flow.Flow

public interface NewsRepository {
    public fun markRead(id: String)
    /**
     * Both type parameters are unconstrained, so callers must cast each side.
     */
    public val loadState: Either<*, *>
    public val newsItems: Flow<List<NewsItem>>
}
