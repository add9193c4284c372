package app.pager

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The horizontally swiped pages under a tab row; [content] draws the page of the given index.
 */
@Composable
fun TabPager(
    state: PagerState,
    modifier: Modifier = Modifier,
    content: @Composable (page: Int) -> Unit,
) {
    HorizontalPager(
        state = state.pages,
        modifier = modifier,
        beyondViewportPageCount = state.keptPageCount,
    ) { page ->
        content(page)
    }
}
