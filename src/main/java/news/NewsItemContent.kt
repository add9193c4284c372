package news

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.ephone.action.core.domain.models.ActionTree
import app.ephone.features.news.core.domain.models.NewsItem
import app.ephone.features.news.core.domain.models.NewsStyle
import app.ui.animation.AnimatedContentScope

/**
 * Item and callbacks are fixed at construction and reused by every invoke.
 */
class NewsItemContent(
    private val item: NewsItem,
    private val onAction: (String, ActionTree) -> Unit,
    private val onClick: (String) -> Unit
) {
    // Always renders the captured item, not the animated target state
    @Composable
    operator fun invoke(scope: AnimatedContentScope, targetState: NewsItem) {
        // TopStart pins each layout to the top-left corner of the box.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // Styles other than the three image layouts render an empty box.
            when (item.newsStyle) {
                NewsStyle.BANNER_IMAGE -> NewsItemWithBannerImage(item, onAction, onClick)
                NewsStyle.HEADER_IMAGE -> NewsItemWithHeaderImage(item, onAction, onClick)
                NewsStyle.FULL_IMAGE -> NewsItemWithFullImage(item, onAction, onClick)
                else -> {}
            }
        }
    }
}
