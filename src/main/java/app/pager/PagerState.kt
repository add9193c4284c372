package app.pager

/**
 * A pager's position ([pages]) together with how many pages on each side of the shown one stay
 * composed ([keptPageCount]), so a tab keeps its list and scroll while another tab is shown.
 */
class PagerState(
    val pages: androidx.compose.foundation.pager.PagerState,
    val keptPageCount: Int,
) {
    val currentPage: Int get() = pages.currentPage

    suspend fun animateScrollToPage(page: Int) = pages.animateScrollToPage(page)
}
