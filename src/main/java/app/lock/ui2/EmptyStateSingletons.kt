package app.lock.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object EmptyStateSingletons {
    /**
     * The passed color is ignored. The icon tint is always Color.White.
     */
    val emptyStateContent: @Composable (Color) -> Unit = { color ->
        EmptyStateTextLambda()(color)
    }
}
