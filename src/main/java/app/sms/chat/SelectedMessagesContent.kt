/*
 * Draws one row of the language picker for a given index: the language name centered in a
 * full-width, rounded row that calls onItemClick with that language when tapped. The list and
 * callback are fixed at construction, and each invocation reads a single element by index, so one
 * instance can serve every row.
 */
package app.sms.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.ephone.translation.TranslationLanguageModel

class SelectedMessagesContent(
    private val items: ArrayList<TranslationLanguageModel>,
    private val onItemClick: (TranslationLanguageModel) -> Unit,
) {
    @Composable
    operator fun invoke(index: Int) {
        // index must lie within items, or this lookup throws.
        val item = items[index]

        Row(
            modifier = Modifier
                .clickable(
                    onClick = InvokeWithItemAction(
                        action = onItemClick,
                        item = item
                    ),
                )
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .padding(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = item.name,
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }
    }
}
