/*
 * Renders the attachment menu entry at a lazy list index inside a box aligned to the top start.
 * The index must lie within the list given at construction.
 */
package app.sms.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class ScheduleItemContent(private val items: List<AttachmentMenuItem>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            MenuItem(item = items[index])
        }
    }
}
