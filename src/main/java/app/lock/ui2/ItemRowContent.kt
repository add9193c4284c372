/*
 * Draws a lazy-list row: a full-width box with 16 dp vertical padding that centres a button
 * running the view model's onAddThread.
 */
package app.lock.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ItemRowContent(val rowData: SmsThreadsListViewModel) {
    @Composable
    operator fun invoke(parent: LazyItemScope, rowIndex: Int) {
        // fillMaxWidth makes the Center alignment place the button in the middle of the whole row
        // width.
        Box(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
            Button(onClick = rowData.onAddThread) {
                ButtonSingletons.addConversationLabelContent()
            }
        }
    }
}
