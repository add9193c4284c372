package app.ui.compose

import androidx.compose.material.ExperimentalMaterialApi
import app.ui.compose.d2_2
import app.ui.compose.e2_2

@OptIn(ExperimentalMaterialApi::class)
class SwipeStateFactory(
    val confirmValueChange: (e2_2) -> Boolean,
) : () -> d2_2 {
    // The state always starts closed
    val initialValue: e2_2 = e2_2.Closed

    /**
     * Each call builds a new d2_2 that starts Closed and shares the same confirmValueChange.
     */
    override fun invoke(): d2_2 {
        return d2_2(
            initialValue, confirmValueChange
        )
    }

}
