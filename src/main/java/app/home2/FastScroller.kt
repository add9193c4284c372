/*
 * Draws a vertical track of group labels next to a lazy list; dragging along it scrolls the list
 * to the start of the group under the finger and shows a round bubble with that group's label. The
 * drag callbacks write the finger position into offset. A LaunchedEffect keyed on that value maps
 * it to a group index and launches ScrollToIndexEffect, which notifies the vibrator helper after
 * it scrolls. The heights of the track and the bubble are measured by layout callbacks, and they
 * feed both the mapping and where the bubble is placed. Groups follow the map's iteration order,
 * and each group is taken to fill its count plus one row in the list.
 */
package app.home2

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import device.VibratorHelper
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import kotlin.math.floor
import kotlin.math.roundToInt

@Composable
fun FastScroller(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    group: Map<String, Int>
) {
    // The counts are in the map's iteration order, which is the same order as the labels drawn on
    // the track and the label chosen for the bubble.
    val countPerGroup = group.values.toList()

    // -1 until the track has been dragged
    val offset = remember(listState) { mutableStateOf(-1f) }
    // Index of the group under the drag position; it goes back to 0 whenever the group map
    // changes.
    val draggedDate = remember(group) { mutableStateOf(0) }
    // Controls whether the bubble is shown; it is set true when a drag starts and false when the
    // drag stops.
    val shown = remember { mutableStateOf(false) }
    // Remembered, and read only outside composition, so layout callbacks can update them without causing recomposition.
    var sliderHeight by remember { mutableStateOf(0f) }
    // Used to centre the bubble vertically on the drag position.
    var bubbleHeight by remember { mutableStateOf(0f) }

    val scrollHandler: VibratorHelper = get()
    val scope = rememberCoroutineScope()
    // Runs again on every change of offset, and a new value cancels any run still in progress. The
    // scroll is launched in the composable's own scope, so a scroll that has already started is
    // not cancelled along with the effect.
    LaunchedEffect(offset.value) {
        if (offset.value == -1f) return@LaunchedEffect
        // Gives the fraction of the measured track height, from 0 at the top to 1 at the bottom,
        // because drag deltas clamp offset to sliderHeight.
        val percent = (offset.value / sliderHeight)

        // Example: with 5 groups and the finger at 30% of the track, 0.3 × 5 = 1.5 floors to 1,
        // the second group. At the very bottom, 1.0 × 5 = 5, and the coerce keeps it on the last
        // group, 4.
        draggedDate.value = floor(percent * group.size).roundToInt().coerceIn(0, group.size - 1)

        val startPositions = groupStartPositions(countPerGroup)
        // Example: counts [3, 2, 4] give starts [0, 4, 7], so dragging onto the second group
        // targets list index 4.
        val targetIndex = startPositions[draggedDate.value]

        scope.launch {
            ScrollToIndexEffect(listState, targetIndex, scrollHandler)()
        }
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Row(modifier = Modifier.padding(horizontal = 8.dp)) {
            if (shown.value) {
                // The bubble moves down by offset minus half its own height, so its centre follows
                // the finger.
                Box(
                    modifier = Modifier
                        .offset { IntOffset(0, (offset.value - bubbleHeight / 2).roundToInt()) }
                        .padding(end = 8.dp)
                        .size(50.dp, 50.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colors.primary)
                        .onGloballyPositioned {
                            val bounds = it.boundsInWindow()
                            bubbleHeight = bounds.bottom - bounds.top
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Shows the label at draggedDate, the same key index the effect used to choose
                    // the scroll target.
                    Text(
                        text = group.keys.toList()[draggedDate.value],
                        color = MaterialTheme.colors.onPrimary,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // The track. Its measured height, taken inside the outer padding, sets the range that
            // drag deltas may move offset within, and dragging on it drives both the bubble and
            // the scrolling.
            Column(
                modifier = Modifier
                    .width(28.dp)
                    .padding(vertical = 25.dp)
                    .clip(RoundedCornerShape(50))
                    .background(MaterialTheme.colors.surface)
                    .padding(vertical = 8.dp)
                    .onGloballyPositioned {
                        val bounds = it.boundsInWindow()
                        sliderHeight = bounds.bottom - bounds.top
                    }
                    .draggable(
                        state = rememberDraggableState { delta ->
                            offset.value = (offset.value + delta).coerceIn(0f, sliderHeight)
                        },
                        orientation = Orientation.Vertical,
                        onDragStarted = { position ->
                            offset.value = position.y
                            shown.value = true
                        },
                        onDragStopped = {
                            shown.value = false
                        }
                    ),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically)
            ) {
                // One small centred label per group key, spaced 4dp apart and grouped around the
                // track's vertical centre.
                group.keys.map { key ->
                    Text(
                        text = key,
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * List index at which each group starts; every group takes its item count plus one row.
 */
private fun groupStartPositions(countPerGroup: List<Int>): List<Int> {
    // Start index of the next group, carried from one map step to the next.
    var position = 0
    return countPerGroup.map { count ->
        val start = position
        position += count + 1
        start
    }
}
