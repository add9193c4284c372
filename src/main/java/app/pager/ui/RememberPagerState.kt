package app.pager.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.pager.PagerState

/**
 * A pager of [pageCount] pages that opens on [initialPage] and keeps [keptPageCount] pages on each
 * side composed.
 */
@Composable
fun rememberPagerState(pageCount: Int, initialPage: Int, keptPageCount: Int): PagerState {
    val pages = androidx.compose.foundation.pager.rememberPagerState(initialPage) { pageCount }
    return remember(pages, keptPageCount) { PagerState(pages, keptPageCount) }
}
