package rensanor.ui

import app.ui.compose.PagerState

/**
 * Suspends until the pager reaches page, so it must run inside a coroutine.
 */
suspend fun scrollToPageEffect(pagerState: PagerState, page: Int) {
    pagerState.scrollToPage(page)
}
