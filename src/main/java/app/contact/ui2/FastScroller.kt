/*
 * Draws a vertical letter index beside a lazy list and turns drags on it into jumps to the
 * matching group's header row. A drag writes a clamped offset into scrollOffset. A LaunchedEffect
 * keyed on that offset maps it to a group index, converts the group to a row position and launches
 * ScrollToItemJob. While a drag is in progress, a circular bubble follows the finger and shows the
 * selected key. Track and bubble heights come from layout callbacks, so the mapping relies on the
 * track having been measured.
 */
package app.contact.ui2

import androidx.compose.material.MaterialTheme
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import device.VibratorHelper
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

@Composable
internal fun FastScroller(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    group: Map<String, Int>
) {
    // Group sizes in the map's iteration order, which must match the order of keys on the track
    // and of groups in the list; each count covers only items, since the header row is added
    // below.
    val groupIndexes = group.values.toList()
    // Remembered values written by layout callbacks, so recomposition keeps the measured sizes.
    var trackHeight by remember { mutableStateOf(0f) }
    var bubbleHeight by remember { mutableStateOf(0f) }
    // -1 marks that no drag has happened yet, and the effect ignores it; keyed on listState so a
    // new list starts from that marker again.
    val scrollOffset = remember(listState) { mutableStateOf(-1f) }
    // Reset to the first group whenever the group map instance changes.
    val selectedIndex = remember(group) {
        mutableStateOf(value = 0)
    }
    val isBubbleVisible = remember { mutableStateOf(value = false) }
    val vibration = get<VibratorHelper>()
    val context = rememberCoroutineScope()
    // Each drag delta moves the offset, clamped to 0..trackHeight so the computed fraction stays
    // within 0..1.
    val draggableState = rememberDraggableState { delta ->
        scrollOffset.value = (scrollOffset.readOffset() + delta).coerceIn(0f, trackHeight)
    }
    // Restarts whenever the offset changes, cancelling the previous run. Example: trackHeight 260,
    // offset 130 and 26 groups give fraction 0.5, scaled 13.0 and floor 13, so group 13 is
    // selected; an offset equal to trackHeight would give 26, which the clamp turns into the last
    // group, 25.
    LaunchedEffect(key1 = scrollOffset.readOffset(), block = {
        if (scrollOffset.readOffset() == -1f) return@LaunchedEffect
        val percent = scrollOffset.readOffset() / trackHeight
        val scaledIndex = (percent * group.size)
        val safeIndex = floor(scaledIndex)
            .roundToInt()
            .coerceIn(minimumValue = 0, maximumValue = group.size - 1)
        selectedIndex.value = safeIndex
        // Every group occupies one header row plus its items in the list
        var start = 0
        val index = groupIndexes.map { count ->
            val groupStart = start
            // Example: counts [3, 2, 4] give starts [0, 4, 7], so selecting group 2 scrolls to row
            // 7.
            start += count + 1
            groupStart
        }[selectedIndex.value]
        context.launch {
            // Launched in the composition's scope, so the scroll is not cancelled when this effect
            // restarts on the next offset change.
            ScrollToItemJob(
                listState = listState,
                index = index,
                vibrator = vibration
            ).run()
        }
    })
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            content = {
                if (isBubbleVisible.value) {
                    Box(
                        modifier = Modifier
                            .offset {
                                // Centres the bubble vertically on the finger by subtracting half
                                // its measured height from the track offset.
                                IntOffset(
                                    x = 0,
                                    y = (scrollOffset.readOffset() - bubbleHeight / 2).roundToInt(),
                                )
                            }
                            .padding(end = 8.dp)
                            .size(width = 50.dp, height = 50.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colors.primary)
                            .onGloballyPositioned {
                                // Zero until the bubble has been laid out once, so the bubble is
                                // not centred on its first frame.
                                bubbleHeight = it.boundsInRoot().height
                            },
                        contentAlignment = Alignment.Center,
                        content = {
                            Text(
                                text = group.keys.toList().get(index = selectedIndex.value),
                                color = MaterialTheme.colors.onPrimary,
                                textAlign = TextAlign.Center,
                            )
                        },
                    )
                }
                Column(
                    modifier = Modifier
                        .width(28.dp)
                        .padding(vertical = 25.dp)
                        .clip(RoundedCornerShape(50))
                        .background(MaterialTheme.colors.surface)
                        .padding(vertical = 8.dp)
                        .onGloballyPositioned {
                            // Measured inside both vertical paddings, the same region the
                            // draggable below reports offsets in, so the drag start offset and
                            // trackHeight share one origin.
                            trackHeight = it.boundsInRoot().height
                        }
                        .draggable(
                            state = draggableState,
                            orientation = Orientation.Vertical,
                            onDragStarted = { offset ->
                                scrollOffset.value = offset.y
                                isBubbleVisible.value = true
                            },
                            onDragStopped = {
                                isBubbleVisible.value = false
                            },
                        ),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    content = {
                        group.keys.forEach { letter ->
                            Text(
                                text = letter,
                                modifier = Modifier.fillMaxWidth(fraction = 1f),
                                color = MaterialTheme.colors.onSurface,
                                fontSize = 10.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                )
            }
        )
    }
}

/**
 * Returns the state's current value; used wherever the offset is read as the track position.
 */
fun MutableState<Float>.readOffset(): Float {
    return value
}
