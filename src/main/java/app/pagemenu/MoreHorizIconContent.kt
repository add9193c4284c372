/*
 * Composes a menu button's horizontal "more" icon together with its dropdown. The icon vector is
 * kept in a file-level cache, and the tint arrives as packed color bits. The dropdown's visibility
 * comes from expandedState, which both DropdownMenuContent and ResetBooleanState set back to
 * false.
 */
package app.pagemenu

import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Shared by every instance and never cleared; a null value means that no composition has built the
 * icon yet.
 */
private var moreHorizCache: ImageVector? = null

class MoreHorizIconContent(
    val tint: Long,
    val changedFlags: Int,
    val expandedState: MutableState<Boolean>,
    val onMore: () -> Unit,
    val onToggle: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The icon is built on first use and cached afterwards.
        val icon = moreHorizCache ?: ImageVector.Builder(
            name = "Rounded.MoreHoriz",
            defaultWidth = 24.0f.dp,
            defaultHeight = 24.0f.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // Draws three dots of radius 2 on the 24x24 viewport. Starting at the top
                    // point (6,10), the relative curves end at (4,12), (6,14), (8,12) and then
                    // back at (6,10), tracing a circle centred on (6,12). The same shape follows
                    // at x 18 and at x 12.
                    moveTo(6.0f, 10.0f)
                    curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                    reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                    reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                    close()
                    moveTo(18.0f, 10.0f)
                    curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                    reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                    reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                    close()
                    moveTo(12.0f, 10.0f)
                    curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                    reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                    reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                    close()
                }.nodes,
                fill = SolidColor(Color.Black)
            )
        }.build().also {
            moreHorizCache = it
        }
        Icon(
            imageVector = icon,
            contentDescription = "More",
            tint = Color(tint.toULong()),
        )
        // Reading the state here makes this composable recompose whenever the menu opens or
        // closes.
        val expanded = expandedState.value
        // Remembered against the state, so the dismiss callback stays the same object across
        // recompositions.
        val dismiss = remember(expandedState) {
            ResetBooleanState(expandedState)
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = dismiss,
            content = DropdownMenuContent(expandedState, onMore, changedFlags, onToggle)
        )
    }
}
