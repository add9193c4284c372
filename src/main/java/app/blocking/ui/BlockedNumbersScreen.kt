package app.blocking.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ephone.dialogs.BlockedEntry
import app.ephone.dialogs.BlockedNumbersController
import app.ephone.dialogs.BlockedNumbersPageModel
import app.prinevik.LoadingIndicator
import app.ui.localizeComposable

/**
 * The blocked-numbers page: a back bar, the blocked numbers (a contact's name above its number),
 * each with its unblock button, and the confirmation dialog while the model holds one.
 */
@Composable
fun BlockedNumbersScreen(model: BlockedNumbersPageModel, controller: BlockedNumbersController) {
    val scope = rememberCoroutineScope()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(localizeComposable("app.call.blocked_numbers")) },
                navigationIcon = { IconButton(onClick = controller::goBack, content = BackButtonComposables.backButtonContent) },
            )
        },
    ) { padding ->
        if (model.fetchingBlockedNumbers) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                LoadingIndicator()
            }
        } else {
            val onUnblock = BlockNumberInputHandler(scope, controller)
            LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                items(model.blockedNumbers) { entry ->
                    val number = when (entry) {
                        is BlockedEntry.Contact -> entry.number
                        is BlockedEntry.Number -> entry.number
                    }
                    Row(
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            if (entry is BlockedEntry.Contact) "${entry.contact.name}\n$number" else number,
                            Modifier.weight(1f),
                        )
                        IconButton(onClick = { onUnblock(number) }, content = UnblockButtonComposables.unblockButtonContent)
                    }
                }
            }
        }
    }
    if (model.showConfirmationDialog != null) {
        Dialog(onDismissRequest = controller::clearConfirmationDialog) {
            BlockedNumbersContent(model, scope, controller)
        }
    }
}
