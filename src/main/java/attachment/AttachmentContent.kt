package attachment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.dialer.SmsMessageComposeHeader
import app.dialer.SmsMessageComposeHeaderModel
import app.dialer.SmsMessageSelectionHeader
import app.dialer.SmsMessageSelectionHeaderViewModel
import app.ui.localizeComposable
import topbar.SearchTopBarViewModel
import topbar.ThreadTopBarViewModel
import topbar.TopBarViewModel

/**
 * The chat page's top bar for its current mode: composing has the recipients header, selecting its own header; the
 * thread shows its title (tap: the contact) with call, search and its menu (pin, block, archive, mute); the search
 * shows its query field.
 */
@Composable
fun AttachmentContent(model: TopBarViewModel) {
    when (model) {
        is SmsMessageComposeHeaderModel -> SmsMessageComposeHeader(model)
        is SmsMessageSelectionHeaderViewModel -> SmsMessageSelectionHeader(model)
        is ThreadTopBarViewModel -> TopAppBar(
            title = {
                Column(Modifier.clickable(onClick = model.onOpenInfo)) {
                    Text(model.title)
                    model.subtitle?.let { Text(it, fontSize = 12.sp) }
                }
            },
            actions = {
                // A sender name cannot be called.
                if (!model.isSpecialNumber) {
                    IconButton(onClick = model.onCall) { Icon(Icons.Filled.Call, contentDescription = null) }
                }
                IconButton(onClick = model.onSearch) { Icon(Icons.Filled.Search, contentDescription = null) }
                // The thread's menu (the model's toggles), each entry naming what a tap does, as the thread list's bar.
                val menuExpanded = remember { mutableStateOf(false) }
                IconButton(onClick = { menuExpanded.value = true }) {
                    Icon(Icons.Filled.MoreVert, contentDescription = "More")
                    DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
                        listOf(
                            (if (model.isPinned) "app.sms.unpin_from_top" else "app.sms.pin_to_top") to model.onTogglePin,
                            (if (model.isBlocked) "app.sms.unblock" else "app.sms.block") to model.onToggleBlock,
                            (if (model.isArchived) "app.sms.unarchive" else "app.sms.archive") to model.onToggleArchive,
                            (if (model.isMuted) "app.sms.unmute" else "app.sms.mute") to model.onToggleMute,
                        ).forEach { (key, toggle) ->
                            DropdownMenuItem(onClick = { menuExpanded.value = false; toggle() }) { Text(localizeComposable(key)) }
                        }
                    }
                }
            },
        )
        is SearchTopBarViewModel -> TopAppBar(
            title = { TextField(value = model.query, onValueChange = model.onQueryChanged, singleLine = true) },
            navigationIcon = {
                IconButton(onClick = model.onClose) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
            },
            actions = {
                IconButton(onClick = model.onSubmit) { Icon(Icons.Filled.Search, contentDescription = null) }
                IconButton(onClick = model.onClear) { Icon(Icons.Filled.Close, contentDescription = null) }
            },
        )
    }
}
