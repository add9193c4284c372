/*
 * Draws the top bar shown while SMS messages are being selected, taking every value and callback
 * from a SmsMessageSelectionHeaderViewModel. The row holds a select-all radio button, a localized
 * selection label and, pushed to the far end, either a single cancel button or the forward, copy,
 * translate and delete buttons. Delete reads the shared DefaultSmsStatusStore when it is clicked,
 * not while the header is composed, so the check uses the status at the moment of the press.
 */
package app.dialer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import app.ui.localizeComposable
import filters.DefaultSmsStatusState

@Composable
fun SmsMessageSelectionHeader(model: SmsMessageSelectionHeaderViewModel) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.size(16.dp))
        // The button is filled only when areAllSelected is true; what toggling does is left to the
        // model's onToggleSelectAll.
        RadioButton(
            selected = model.areAllSelected,
            onClick = model.onToggleSelectAll
        )
        Spacer(modifier = Modifier.size(16.dp))

        // With selectedCount 0 the label is the plain prompt; with 3 it is the "app.sms.selected"
        // text with count "3".
        val selectionText =
            if (model.selectedCount == 0) {
                localizeComposable(
                    "app.sms.select_messages"
                )
            } else {
                localizeComposable(
                    "app.sms.selected",
                    mapOf(
                        "count" to model.selectedCount.toString()
                    )
                )
            }
        Text(text = selectionText)

        // Takes all leftover width, so the buttons after it sit at the row's end.
        Spacer(modifier = Modifier.weight(1f))

        when {
            // This flag, not selectedCount, picks the buttons, so a zero count with isNoneSelected
            // false still shows the action buttons.
            model.isNoneSelected -> {
                IconButton(
                    onClick = model.onCancelSelectionMode,
                    content = SearchIcons.leadingIcon
                )
            }

            else -> {
                IconButton(
                    onClick = { model.onForward() },
                    content = SearchIcons.forwardIcon
                )

                IconButton(
                    onClick = { model.onCopy() },
                    content = SearchIcons.spacerIcon
                )
                IconButton(
                    onClick = { model.onTranslate() },
                    content = SearchIcons.translateIcon
                )

                IconButton(
                    onClick = {
                        // Deleting is only allowed while this app is the default SMS app
                        val statusStore = DefaultSmsStatusStore
                        val currentState =
                            statusStore.currentState as DefaultSmsStatusState
                        if (currentState.isDefaultSms) {
                            model.onDelete()
                        } else {
                            // Nothing is deleted here; the store is asked to show its rationale
                            // instead.
                            statusStore.dispatch(DefaultSmsStatusStoreEvent.ShowDefaultSmsRationale)
                        }
                    },
                    content = SearchIcons.tailIcon
                )
            }
        }
    }
}
