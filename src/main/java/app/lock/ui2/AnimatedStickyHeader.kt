/*
 * Shows the SMS categories content as a header that slides down from above when the shared state
 * becomes VISIBLE, and slides back up when it changes to anything else. Each recomposition reads
 * the MutableState passed in, so whoever owns that holder drives the animation by writing to it.
 */
package app.lock.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import evletix.SmsCategoriesScreen
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import kotlinx.coroutines.k

/**
 * AnimatedStickyHeader overlays the sticky header with slide-in/slide-out animations.
 *
 * The AnimatedVisibility wraps the SmsCategoriesScreen content, animating it
 * when the visibility state changes.
 */
class AnimatedStickyHeader(
    private val state: MutableState<AnimatedVisibilityState>,
    private val store: SmsStore,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Any value other than VISIBLE counts as hidden.
        val visible = state.value == AnimatedVisibilityState.VISIBLE
        val modifier = Modifier.k()
        // Both offsets are the negative full height, so a 48 px header starts at y = -48 and moves
        // to 0 on enter, then goes back to -48 on exit.
        AnimatedVisibility(
            visible = visible,
            modifier = modifier,
            enter = slideInVertically(
                animationSpec = spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold),
                initialOffsetY = { -it }
            ),
            exit = slideOutVertically(
                animationSpec = spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold),
                targetOffsetY = { -it }
            )
        ) {
            if (state.value == AnimatedVisibilityState.VISIBLE) {
                SmsCategoriesScreen.Content(store = store)
            }
        }
    }
}
