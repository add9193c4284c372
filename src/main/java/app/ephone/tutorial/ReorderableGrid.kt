package app.ephone.tutorial

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.util.ReorderableItem
import app.ui.localize
import dragdrop.contacts.DropZoneDefinition
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.rememberReorderableLazyGridState
import org.burnoutcrew.reorderable.reorderable

/**
 * The drop zones in a four-column grid, each as its coloured circle over its label, in list order. A long press picks
 * a zone up; dragging it over another zone reports the move as (from, to) list indexes, and the caller reorders.
 */
@Composable
fun ReorderableGrid(zones: List<DropZoneDefinition>, onMove: (Int, Int) -> Unit) {
    val state = rememberReorderableLazyGridState(onMove = { from, to -> onMove(from.index, to.index) })
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier.reorderable(state),
        state = state.gridState
    ) {
        items(count = zones.size, key = { zones[it].id }) { index ->
            val zone = zones[index]
            ReorderableItem(state, zone.id) {
                Column(
                    Modifier
                        .detectReorderAfterLongPress(state)
                        .padding(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        Modifier
                            .size(48.dp)
                            .clip(CircleShape)
                            .background(Color(zone.backgroundColor))
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(localize(zone.label, null), fontSize = 12.sp, textAlign = TextAlign.Center, maxLines = 2)
                }
            }
        }
    }
}
