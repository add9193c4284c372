package app.home2

import androidx.compose.foundation.lazy.LazyListState
import device.VibratorHelper

/**
 * Scrolls [listState] to [index] unless that item is already the first visible one,
 * then notifies [scrollHandler].
 */
class ScrollToIndexEffect(
    private val listState: LazyListState,
    private val index: Int,
    private val scrollHandler: VibratorHelper
) {
    suspend operator fun invoke() {
        // Skips both the scroll and the onScrolled notification when the item is already first
        // visible.
        if (listState.firstVisibleItemIndex != index) {
            listState.scrollToItem(index)
            scrollHandler.vibrate()
        }
    }
}
