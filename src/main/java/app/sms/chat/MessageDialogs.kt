/*
 * Renders a scrollable, rounded list of translation languages capped at 500 dp tall. It shows a
 * header whose action calls onCancel, then a subtitle slot when the list is null or empty, or
 * otherwise one clickable row per language, and finally an action slot. Picking a row passes that
 * language to onConfirm through SelectedMessagesContent, which reads rows by index from the copied
 * list.
 */
package app.sms.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ephone.translation.TranslationLanguageModel
import androidx.compose.foundation.lazy.rememberLazyListState

object MessageDialogs {

    @Composable
    fun showMessageListDialog(
        title: String,
        messages: List<TranslationLanguageModel>?,
        onConfirm: (TranslationLanguageModel) -> Unit,
        onCancel: () -> Unit
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .heightIn(max = 500.dp)
                .background(MaterialTheme.colorScheme.background)
                .padding(horizontal = 4.dp),
            state = rememberLazyListState(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                StickyHeader(
                    title = title,
                    onAction = onCancel
                )
            }


            if (messages.isNullOrEmpty()) {
                item(content = SmsHeaderComposables.subtitleLambda)
            } else {
                // filterTo with an always-true predicate copies every element into an ArrayList,
                // the list type SelectedMessagesContent takes.
                val filteredMessages = messages.filterTo(ArrayList()) { true }
                val contentTypeMapper = IndexToItemMapper(filteredMessages, NullMapper())

                // A null key makes LazyColumn key rows by position, so a reordered list reuses row
                // state by index rather than by language.
                items(
                    count = filteredMessages.size,
                    key = null,
                    contentType = contentTypeMapper
                ) { index ->
                    SelectedMessagesContent(
                        items = filteredMessages,
                        onItemClick = onConfirm
                    )(index = index)
                }
            }

            // The action slot is emitted in both branches, after the header and any rows.
            item(content = SmsHeaderComposables.actionLambda)
        }
    }
}
