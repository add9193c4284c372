/*
 * Chooses how one news item is drawn. Used as AnimatedContent content, it wraps its output in a
 * top-start Box and picks a layout composable from the item's newsStyle. The action and click
 * callbacks are passed through unchanged.
 */
package news

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.ephone.action.core.domain.models.ActionTree
import app.ephone.features.news.core.domain.models.NewsItem
import app.ephone.features.news.core.domain.models.NewsStyle
import androidx.compose.animation.AnimatedContentScope

class NewsItemContent(
    private val item: NewsItem,
    private val onAction: (String, ActionTree) -> Unit,
    private val onClick: (String) -> Unit
) {
    // Always renders the captured item, not the animated target state
    @Composable
    operator fun invoke(scope: AnimatedContentScope, targetState: NewsItem) {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // IMAGE_AT_TOP maps to the banner variant, IMAGE_ON_LEFT to header and IMAGE_ON_RIGHT
            // to full; any other style leaves the Box empty.
            when (item.newsStyle) {
                NewsStyle.IMAGE_AT_TOP -> NewsItemWithBannerImage(item, onAction, onClick)
                NewsStyle.IMAGE_ON_LEFT -> NewsItemWithHeaderImage(item, onAction, onClick)
                NewsStyle.IMAGE_ON_RIGHT -> NewsItemWithFullImage(item, onAction, onClick)
                else -> {}
            }
        }
    }
}
