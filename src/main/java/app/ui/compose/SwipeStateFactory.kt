package app.ui.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue

@OptIn(ExperimentalMaterialApi::class)
class SwipeStateFactory(
    val confirmValueChange: (DrawerValue) -> Boolean,
) : () -> DrawerState {
    // The state always starts closed
    val initialValue: DrawerValue = DrawerValue.Closed

    /**
     * Each call builds a new DrawerState that starts Closed and shares the same confirmValueChange.
     */
    override fun invoke(): DrawerState {
        return DrawerState(
            initialValue, confirmValueChange
        )
    }

}
