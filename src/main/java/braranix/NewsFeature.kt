/*
 * Declares news operations: running an action tree, deciding visibility for an optional show
 * condition, and exposing a settings flow.
 */
package braranix

import app.ephone.action.core.domain.models.ActionTree
import app.ephone.features.news.core.domain.models.NewsShowCondition
import kotlinx.coroutines.flow.Flow

public interface NewsFeature {
    public fun runAction(action: ActionTree)
    public fun shouldShow(condition: NewsShowCondition?): Boolean
    public fun getSettings(): Flow<Unit>
}
