/*
 * Suspends until the pager jumps, without animation, to the given page.
 */
package rensanor.ui

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPageEffect(pagerState: PagerState, page: Int) {
    pagerState.scrollToPage(page)
}
