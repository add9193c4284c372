package app.sms.messagelist

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

// Scrolls the list by the vertical component of the current offset
suspend fun transformerStateSync(
    listState: LazyListState,
    heightState: MutableState<Offset>
) {
    // Negative y scrolls toward the start; the amount the list actually consumed is ignored.
    listState.scrollBy(heightState.value.y)
}
