/*
 * Draws the message at a given index on a white, vertically padded background, applying one shared
 * text size to every message.
 */
package app.sms.messagelist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

class MessageItemsBuilder(
    private val messages: List<SmsMessageItemViewModel>,
    private val textSize: TextUnit
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // index must lie within messages, or IndexOutOfBoundsException is thrown.
        val item = messages[index]
        Box(
            modifier = Modifier
                .background(Color.White, RectangleShape)
                .padding(vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // copy leaves the stored view model untouched and overrides only textSize. Each item
            // therefore renders at the builder's size, whatever size it carried.
            Misc(item.copy(textSize = textSize))
        }
    }
}
