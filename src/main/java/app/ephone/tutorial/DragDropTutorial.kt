/*
 * Draws a full-screen drag-and-drop overlay over the given content, taking everything from the
 * drag-and-drop store's state. The content is drawn first, then the active drop zone's label, then
 * the dragged item at its shape's top-left corner. In demo mode, a tutorial title and text, the
 * demo item, a hand image and an animated arrow are placed relative to the demo shape's position
 * and size. A dark background fades in while either drag state is present.
 */
package app.ephone.tutorial

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prinevik.RemoteAnimation as RawAnimation
import geometry.Circle
import geometry.Rectangle
import shapeUtils.topLeft
import com.jalvelio.ephone.R
import dragdrop.contacts.DragData
import dragdrop.DragAndDropStore
import localization.localize
import org.koin.androidx.compose.get
import app.redux.flow.observeState

object DragDropTutorial {

    /**
     * Full-screen box around [content] that dims the screen during a drag operation, shows the label of the
     * active drop zone, the dragged item and, in demo mode, a drag-and-drop tutorial next to the demo item.
     */
    @Composable
    fun TutorialContent(content: @Composable BoxScope.(DragData?) -> Unit) {
        // The store comes from Koin, and its observed state is read through a delegate, so this
        // composable recomposes when the state changes.
        val dragAndDropStore = get<DragAndDropStore>()
        val dragAndDropState by dragAndDropStore.observeState()

        val draggingState = dragAndDropState.draggingState.orNull()
        val demoModeDraggingState = dragAndDropState.demoModeDraggingState.orNull()

        // Determine background color based on drag state
        val isDragging = draggingState != null
        // If both states are present, the when below checks dragging first, so the alpha is then
        // 0.7 rather than 0.8.
        val isDemoMode = demoModeDraggingState != null

        // Background color: dark gray when dragging, a little more opaque in demo mode
        val backgroundAlpha = animateFloatAsState(
            targetValue = when {
                isDragging -> 0.7f // Dragging: not too dark
                isDemoMode -> 0.8f // Demo mode
                else -> 0.0f       // Not active
            },
            label = "",
        )

        // Children are drawn in order, so the label, the dragged item and the demo overlays all
        // lie on top of the content.
        Box(
            modifier = Modifier.fillMaxSize().background(Color.DarkGray.copy(alpha = backgroundAlpha.value)),

        ) {

            // Only the real drag's data is passed, so content gets null when nothing is dragged,
            // including during the demo.
            content(draggingState?.dragData)

            // The label is centred whenever the state reports an active drop zone, whichever drag
            // state is set.
            dragAndDropState.activeDropZone()?.let { dropZone ->
                Text(dropZone.label, modifier = Modifier.align(Alignment.Center), color = Color.White, fontSize = 18.sp)
            }

            if (draggingState != null) {
                val offset = draggingState.shape.topLeft()
                // Drawn only for a non-zero position
                if (offset.getDistance() != 0f) {
                    // getDistance measures from the origin, so only a shape at exactly (0, 0) is
                    // skipped, while (0, 5) is still drawn; toInt cuts coordinates to whole
                    // pixels, e.g. 10.7 becomes 10.
                    Box(Modifier.offset { IntOffset(offset.x.toInt(), offset.y.toInt()) }) {
                        draggingState.draggingComposableFunction()
                    }
                }
            }

            if (demoModeDraggingState != null) {
                val bounds = demoModeDraggingState.shape
                val offset = bounds.topLeft()
                // Size is held as an Offset with x as width and y as height: a circle of radius 20
                // gives (40, 40), and a rectangle gives its own width and height.
                val size = when (bounds) {
                    is Circle -> {
                        val diameter = bounds.radius * 2
                        Offset(diameter, diameter)
                    }
                    is Rectangle -> Offset(bounds.width, bounds.height)
                }
                // Drawn only for a non-zero position
                if (offset.getDistance() != 0f) {
                    // Tutorial title and text above the demo item
                    Column(
                        Modifier.fillMaxWidth().padding(horizontal = 24.dp)
                            .offset { IntOffset(0, (offset.y - 150.dp.toPx()).toInt()) },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The enclosing column spans the full width, and its top sits 150dp above
                        // the item's top; for example, an item top at 600px on density 2 puts the
                        // column at 300px.
                        Text(
                            "app.drag_and_drop.tutorial.title".localize(),
                            color = Color.White,
                            fontSize = 28.sp,
                            fontStyle = FontStyle.Italic,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.handrawn)),
                            textAlign = TextAlign.Center,
                        )
                        Text(
                            "app.drag_and_drop.tutorial.text".localize(),
                            color = Color.White.copy(alpha = 0.85f),
                            fontSize = 16.sp,
                            fontStyle = FontStyle.Italic,
                            textAlign = TextAlign.Center,
                        )
                    }

                    // The demo item itself
                    Box(Modifier.offset { IntOffset(offset.x.toInt(), offset.y.toInt()) }) {
                        demoModeDraggingState.draggingComposableFunction()
                    }

                    // Hand below the item's vertical center
                    Image(
                        painterResource(R.drawable.hand),
                        null,
                        Modifier.offset {
                            // x adds 32 raw pixels, not dp, to the left edge, and y is the item's
                            // vertical centre plus 15dp; a rectangle at (100, 400) with height 80
                            // on density 2 gives (132, 470).
                            IntOffset(
                                (offset.x + 32).toInt(),
                                (offset.y + size.y / 2 + 15.dp.toPx()).toInt()
                            )
                        },
                    )

                    // Arrow right of the item's horizontal center
                    RawAnimation(
                        R.raw.animating_arrow_right,
                        Modifier.width(150.dp).height(70.dp).offset {
                            // x is the item's horizontal centre plus 15dp and y is 35dp above its
                            // top, so the 70dp-high arrow is centred on the top edge; a circle of
                            // radius 30 at (50, 200) on density 2 gives (110, 130).
                            IntOffset(
                                (offset.x + size.x / 2 + 15.dp.toPx()).toInt(),
                                (offset.y - 35.dp.toPx()).toInt()
                            )
                        },
                    )
                }
            }
        }
    }
}
