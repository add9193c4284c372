package ui.scroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp

public object MouseWheelScrollCalculator : MouseWheelScrollConfig {
    // Sums the scroll deltas of all changes and scales the sum by -64dp
    override fun PointerInputScope.calculateMouseWheelScroll(
        event: PointerEvent
    ): Offset {
        // With scrollDelta (0, 1) at density 2, 64dp is 128px, giving (0, -128).
        return event
            .changes
            .fold(Offset.Zero) { acc, c -> acc + c.scrollDelta }
            .times(-64.dp.toPx())
    }
}
