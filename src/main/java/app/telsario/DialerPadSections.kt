package app.telsario

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import dialer.fullpad.FullDialerPadController
import dialer.fullpad.FullDialerPadUiModel

/**
 * Expanded screen: the result list fades in and out, and the pad slides up from the bottom while
 * editing. A call button reopens the pad once it is hidden.
 */
@Composable
fun DialerPadScreen(
    model: FullDialerPadUiModel,
    controller: FullDialerPadController,
) {
    val items = model.items
    val isInEditMode = model.isInEditMode
    val isExpanded = model.isExpanded
    // While expanded, exactly one of these two handlers is enabled. While editing with results,
    // back hides the pad; otherwise back closes the screen. Neither is enabled when collapsed.
    BackHandler(isExpanded && (!isInEditMode || items.isEmpty())) {
        controller.onCollapse()
    }
    BackHandler(isExpanded && isInEditMode && items.isNotEmpty()) {
        controller.onBack()
    }
    // The backdrop fades from transparent to opaque as the screen expands, and back again.
    val backgroundAlpha by animateFloatAsState(if (isExpanded) 1f else 0f)
    // scrolling the result list moves the dial pad out of the way
    val nestedScrollConnection =
        remember(items.isEmpty()) {
            // Keyed on emptiness, so the model captured here agrees with the current list about
            // whether it is empty.
            object : NestedScrollConnection {
                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource,
                ): Offset {
                    // Any scroll of a non-empty list hides the pad, uncovering the results.
                    if (model.items.isNotEmpty()) {
                        controller.onBack()
                    }
                    // Claims none of the leftover scroll, so parent scroll handling still receives
                    // all of it.
                    return Offset.Zero
                }
            }
        }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background.copy(alpha = backgroundAlpha)),
    ) {
        FadeAnimatedVisibility(
            modifier = Modifier.align(Alignment.TopCenter).fillMaxSize(),
            visible = model.isExpanded,
        ) {
            LazyColumn(
                modifier = Modifier.nestedScroll(nestedScrollConnection),
            ) {
                items(model.items) { item ->
                    DialerItemRow(item, controller)
                }
            }
        }

        // Shown only when expanded and editing. Collapsing the screen also slides the pad out.
        VerticalSlideAnimatedVisibility(
            modifier = Modifier.align(Alignment.BottomCenter),
            visible = isExpanded && isInEditMode,
        ) {
            val haptic = LocalHapticFeedback.current
            // Clicks give a light tick and long clicks a long-press buzz before reaching the
            // controller. Close here only hides the pad, leaving the screen open. The 52dp inset
            // applies to the key grid alone.
            DialerPad(
                keyPadState = model.keyPadState,
                actions = model.actions,
                onDialerPadAction = { controller.onActionSelected(it) },
                simSubscriptions = model.simSubscriptions,
                addCallMode = model.isAddCall,
                values = PaddingValues(horizontal = 52.dp),
                onKeyPadStateChanged = { controller.onKeyPadStateChanged(it) },
                onBackspaceClicked = {
                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    controller.onDismiss()
                },
                onBackspaceLongClicked = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    controller.onExpand()
                },
                onDialerPadKeyClicked = {
                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    controller.onInput(it)
                },
                onDialerPadKeyLongClicked = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    controller.onTextChanged(it)
                },
                onCall = { controller.onCall(it) },
                onCallLongClick = { controller.onEditModeToggle() },
                onClose = { controller.onBack() },
            )
        }

        // The opposite state to the pad: expanded but not editing. The button brings the pad back.
        if (!isInEditMode && isExpanded) {
            FloatingActionButton(
                onClick = { controller.onAddCall() },
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 32.dp),
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = MaterialTheme.colors.onPrimary,
            ) {
                Icon(Icons.Filled.Call, contentDescription = null)
            }
        }
    }
}

/**
 * 300ms linear fade both ways, with no start delay.
 */
@Composable
fun FadeAnimatedVisibility(
    modifier: Modifier = Modifier,
    visible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(tween(300, 0, LinearEasing)),
        exit = fadeOut(tween(300, 0, LinearEasing)),
        content = content,
    )
}

@Composable
fun VerticalSlideAnimatedVisibility(
    modifier: Modifier = Modifier,
    visible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically(tween(300, 0, LinearEasing)) { it },
        exit = slideOutVertically(tween(300, 0, LinearEasing)) { it },
        content = content,
    )
}
