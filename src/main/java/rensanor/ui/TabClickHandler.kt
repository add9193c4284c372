/*
 * Tab click callback: each invocation launches a coroutine in scope that jumps the pager to page.
 */
package rensanor.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.pager.PagerState

class TabClickHandler(private val scope: CoroutineScope, private val pagerState: PagerState, private val page: Int) : () -> Unit {
    override fun invoke() {
        // launch lets invoke return at once while the suspending scroll runs in the scope.
        scope.launch { scrollToPageEffect(pagerState, page) }
    }
}
