/*
 * Renders the selection-mode bar from a SmsThreadSelectionMenuViewModel, reading its flags and
 * invoking its callbacks. A select-all checkbox and a localized count title always show. After a
 * flexible spacer comes either one cancel button, when nothing is selected, or the action buttons.
 * Delete and lock first check DefaultSmsStatusStore and dispatch a rationale event if this app is
 * not the default SMS app. Pin and mute sit in an overflow menu whose open state lives only in
 * this composable.
 */
package app.lock.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.rounded.Archive
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.LockOpen
import androidx.compose.material.icons.rounded.Unarchive
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import app.ui.localizeComposable

@Composable
fun SelectionBar(model: SmsThreadSelectionMenuViewModel) {
    // Remembered across recompositions and starts closed. The overflow button sets it to true, and
    // dismissing the menu resets it to false.
    val menuExpanded = remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Spacer(modifier = Modifier.width(16.dp))
        // The checked value comes only from the model. The new value passed by the click is
        // ignored, so the model decides the outcome of the toggle.
        Checkbox(checked = model.areAllSelected, onCheckedChange = { model.onToggleSelectAll() })
        Spacer(modifier = Modifier.width(16.dp))
        // With selectedCount 0 the title is a prompt. With 3, the selected string gets count "3".
        val countTitle = if (model.selectedCount == 0) {
            localizeComposable("app.sms.select_conversations")
        } else {
            localizeComposable("app.sms.selected", mapOf("count" to model.selectedCount.toString()))
        }
        Text(countTitle)
        // Weight 1 takes all leftover width, pushing the following buttons to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        // This branch tests the separate isNoneSelected flag, not selectedCount.
        if (model.isNoneSelected) {
            IconButton(onClick = model.onCancelSelectionMode) {
                ThreadIcons.firstIconContent()
            }
        } else {
            // Changing conversations requires being the default SMS app; otherwise explain why
            IconButton(onClick = {
                with(DefaultSmsStatusStore) {
                    // The status is read when the button is clicked, not when the bar composes.
                    if (currentState.isDefaultSms) {
                        model.onDelete()
                    } else {
                        dispatch(DefaultSmsStatusStoreEvent.ShowDefaultSmsRationale)
                    }
                }
            }) {
                ThreadIcons.secondIconContent()
            }
            IconButton(onClick = {
                with(DefaultSmsStatusStore) {
                    if (currentState.isDefaultSms) {
                        model.onToggleLock()
                    } else {
                        dispatch(DefaultSmsStatusStoreEvent.ShowDefaultSmsRationale)
                    }
                }
            }) {
                // The icon shows the action a tap will perform, based on unlockMode.
                Icon(if (model.unlockMode) Icons.Rounded.LockOpen else Icons.Rounded.Lock, contentDescription = "", modifier = Modifier.size(16.dp))
            }
            // Unlike delete and lock, archive calls the model directly without the default-SMS
            // check.
            IconButton(onClick = model.onToggleArchive) {
                Icon(if (model.unarchiveMode) Icons.Rounded.Unarchive else Icons.Rounded.Archive, contentDescription = "")
            }
            IconButton(onClick = { menuExpanded.value = true }) {
                Icon(Icons.Filled.MoreVert, contentDescription = "")
                // Declared inside the button's content, so the menu is anchored to the overflow
                // icon.
                DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
                    DropdownMenuItem(onClick = model.onTogglePin) {
                        Icon(Icons.Filled.PushPin, contentDescription = "", modifier = Modifier.size(16.dp).rotate(45f))
                        Spacer(modifier = Modifier.width(16.dp))
                        // The label follows unpinMode, naming the action a tap performs.
                        Text(localizeComposable(if (model.unpinMode) "app.sms.unpin_from_top" else "app.sms.pin_to_top"))
                    }
                    DropdownMenuItem(onClick = model.onToggleMute) {
                        // The icon and label both follow unmuteMode, so they change together.
                        Icon(if (model.unmuteMode) Icons.Filled.Notifications else Icons.Filled.NotificationsOff, contentDescription = "")
                        Spacer(modifier = Modifier.width(16.dp))
                        Text(localizeComposable(if (model.unmuteMode) "app.sms.unmute" else "app.sms.mute"))
                    }
                }
            }
        }
    }
}
