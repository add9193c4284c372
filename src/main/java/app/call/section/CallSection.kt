package app.call.section

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The gap between the ongoing call's status row and its call list (the dialing screen keeps 16dp there too).
 */
object CallSection {
    @Composable
    fun Content() {
        Spacer(Modifier.height(16.dp))
    }
}
