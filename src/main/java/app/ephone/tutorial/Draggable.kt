/*
 * Makes its content draggable and reports its movement to a shared drag-and-drop store. A local
 * offset, built up from pointer drag deltas, shifts the item, and layout callbacks turn its
 * coordinates plus that offset into shapes. Those shapes go to the store as Dragged, but only
 * while the store's dragging state carries this item's random id. Drag start dispatches
 * DragStarted; drag end or cancel resets the offset and dispatches DragEnded. In demo mode it asks
 * the store for a demo item and then reports positions through DemoItemPositionSet; content is
 * drawn with false in place and with true for the dragged copy.
 */
package app.ephone.tutorial

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import app.ephone.features.drag_and_drop.state.DragAndDropEvents.DemoMode.DemoItemPositionSet
import app.ephone.features.drag_and_drop.state.DragAndDropEvents.DemoMode.DemoModeRequested
import app.ephone.features.drag_and_drop.state.DragAndDropEvents.DragEnded
import app.ephone.features.drag_and_drop.state.DragAndDropEvents.DragStarted
import app.ephone.features.drag_and_drop.state.DragAndDropEvents.Dragged
import dragdrop.DragAndDropStore
import dragdrop.DraggingState
import dragdrop.contacts.ContentShape
import dragdrop.contacts.DragInfo
import geometry.Circle
import geometry.Rectangle
import org.koin.androidx.compose.get
import shapeUtils.toShape
import app.redux.flow.observeMappedRemembered
import java.util.UUID

@Composable
public fun Draggable(
    info: DragInfo,
    demoMode: Boolean = false,
    content: @Composable (isDemoMode: Boolean) -> Unit
) {
    // Created once and kept across recompositions; it is the id this item places in the store's
    // dragging state and later checks to recognise its own drag.
    val draggableItemId = remember{ UUID.randomUUID().toString() }
    // Keyed on info, so a new info resets the offset to zero; pointerInput below is keyed on this
    // state object and restarts its gesture detection when it is replaced.
    val offset = remember(info) { mutableStateOf(Offset(0f, 0f)) }
    val store: DragAndDropStore = get()
    // True while the store holds any demo dragging state, not necessarily one requested by this
    // item.
    val isDemoModeItem: State<Boolean> = store.observeMappedRemembered { it.demoModeDraggingState.isPresent() }


    // Re-runs when the demo flag, the store's demo presence or info changes; it only dispatches
    // while demo mode is on and the store has no demo item yet.
    LaunchedEffect(demoMode,isDemoModeItem.value, info) {
        if (demoMode && !isDemoModeItem.value) {
            store.dispatch(
                DemoModeRequested(
                    DraggingState(
                        id = draggableItemId,
                        dragData = info.dragData,
                        shape = when(info.contentShape) {
                            // Zero-sized placeholders; real positions are sent afterwards as
                            // shapes built by toShape.
                            ContentShape.Circle -> Circle(0f, 0f, 0f)
                            ContentShape.Rectangle -> Rectangle(0f, 0f, 0f, 0f)
                                                                                 },
                        draggingComposableFunction = { content(true) }
                    )
                )
            )
        }
    }

    // The start offset is ignored; the shape starts zero-sized and actual geometry only reaches
    // the store through later Dragged dispatches.
    val onDragStart: (Offset, DragInfo) -> Unit = { _: Offset, dragInfo: DragInfo ->
        val shape = when(dragInfo.contentShape) {
            ContentShape.Circle -> Circle(0f, 0f, 0f)
            ContentShape.Rectangle -> Rectangle(0f, 0f, 0f, 0f)
        }
        store.dispatch(
            DragStarted(
                DraggingState(
                    id = draggableItemId,
                    dragData = dragInfo.dragData,
                    shape = shape,
                    draggingComposableFunction = { content(true) }
                ),
            )
        )
    }


    // Called from onGloballyPositioned, so it runs whenever the layout reports new coordinates,
    // and both checks are made again on each call.
    val onPosition: (LayoutCoordinates) -> Unit = { layoutCoords: LayoutCoordinates ->
        if(store.currentState.draggingState.isPresent() && store.currentState.draggingState.get()?.id == draggableItemId) {
            // Gated on the store-wide dragging flag and on this item's id.
            store.dispatch(
                Dragged(
                    toShape(layoutCoords, info.contentShape, offset.value)
                )
            )
        }
        if ( isDemoModeItem.value && demoMode) {
            // Sent whenever any demo item exists and this instance is in demo mode, with the same
            // shape the Dragged branch would send.
            store.dispatch(
                DemoItemPositionSet(
                    toShape(layoutCoords, info.contentShape, offset.value)
                )
            )
        }
    }

    // The outer Box carries position reporting, the drag offset and gesture handling; toShape
    // receives offset.value alongside the coordinates.
    val modifier = Modifier
        .onGloballyPositioned { onPosition(it) }
        .offset { IntOffset(offset.value.x.toInt(), offset.value.y.toInt()) }
        .pointerInput(offset) {
            // Each onDrag consumes the change and adds its delta, so deltas (5,0) then (3,-2)
            // leave the offset at (8,-2); end and cancel both return it to zero and dispatch
            // DragEnded.
            detectDragGestures(
                onDragStart = {
                    onDragStart(it, info)
                },
                onDragEnd = {
                    offset.value = Offset.Zero
                    store.dispatch(DragEnded)
                },
                onDrag = { change: PointerInputChange, dragAmount: Offset ->
                    change.consume()
                    offset.value += dragAmount
                },
                onDragCancel = {
                    offset.value = Offset.Zero
                    store.dispatch(DragEnded)
                }
            )
        }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The target alpha is 1 only at exactly zero offset and 0 otherwise, and
        // animateFloatAsState eases between the two.
        Box(
            // The item in place is hidden as soon as it has been moved away
            modifier = Modifier
                .alpha(
                    animateFloatAsState(
                        targetValue = if (offset.value.getDistance() == 0f) 1f else 0f,
                        label = "draggable-alpha"
                    ).value
                )
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = when (info.contentShape) {
                        // The background's clip shape follows info.contentShape, matching the
                        // Circle or Rectangle sent to the store.
                        ContentShape.Circle -> CircleShape
                        ContentShape.Rectangle -> RectangleShape
                    }
                ),
            contentAlignment = Alignment.TopStart,
            content = { content(false) },
        )
    }
}
