/*
 * Zero-argument function object that calls onClick with the captured item's id.
 */
package news

import app.ephone.features.news.core.domain.models.NewsItem

class ClickLambda(private val onClick: (String) -> Unit, private val item: NewsItem) : () -> Unit {
    override fun invoke() {onClick(item.id)}
}
