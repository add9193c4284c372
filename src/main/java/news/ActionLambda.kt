/*
 * Zero-argument function object that calls onAction with the captured item's id and action tree.
 */
package news

import app.ephone.action.core.domain.models.ActionTree
import app.ephone.features.news.core.domain.models.NewsItem

class ActionLambda(
    private val onAction: (String, ActionTree) -> Unit,
    private val item: NewsItem
) : () -> Unit {
    override fun invoke() {onAction(item.id, item.actionTree)}
}
