/*
 * Holds a slot's content and composes it inside ReusableContentHost, so the content stays active
 * only while the slot state's active value is true.
 */
package app.ui.subcompose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableContentHost

class SubcomposeSlotContent(
    val slotState: SubcompositionsState.SlotState,
    val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        ReusableContentHost(slotState.active.value) {
            content()
        }
    }
}
