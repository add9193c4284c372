package app.ui.sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

/** The swipe-to-refresh state that SwipeRefresh hands to its indicator. */
typealias SheetState = SwipeRefreshState

/**
 * The pull indicator drawn over a SwipeRefresh: it follows the pull down to sheetPeekHeight and
 * spins while refreshing, drawn in contentTint.
 */
@Composable
fun StateSheet(sheetState: SheetState, sheetPeekHeight: Dp, contentTint: Color) {
    SwipeRefreshIndicator(
        state = sheetState,
        refreshTriggerDistance = sheetPeekHeight,
        contentColor = contentTint
    )
}
