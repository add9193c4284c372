/*
 * Jumps a lazy list to one row without animation and vibrates, skipping both when that row is
 * already the first visible item.
 */
package app.contact.ui2

import androidx.compose.foundation.lazy.LazyListState
import device.VibratorHelper

internal class ScrollToItemJob(
    private val listState: LazyListState,
    private val index: Int,
    private val vibrator: VibratorHelper
) {
    suspend fun run() {
        if (listState.firstVisibleItemIndex != index) {
            listState.scrollToItem(index = index)
            vibrator.vibrate()
        }
    }
}
