package smsthreads

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.cache2.DateFormatter
import app.lock.ui2.LockDisclaimerDialog
import app.lock.ui2.SmsSelectionToggle
import app.lock.ui2.SmsThreadSelectionAction
import app.message.state.MessageContent
import app.message.state.SmsThread
import app.prinevik.LoadingIndicator
import app.sms.flow.SmsState
import app.ui.localizedString
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import redux.observeState

/**
 * The home page's SMS tab: the threads of the store's selected category (All hides the archived ones, Private shows
 * the locked ones, a custom category the threads it lists), pinned first, then the newest. A tap opens the thread's
 * chat (a locked one through the lock page; in selection mode it toggles the thread), a long press selects it.
 */
@Composable
fun SmsThreadList(smsStore: SmsStore) {
    val state by smsStore.observeState()
    val threads = visibleThreads(state)
    // The selection bar's lock asks here first (as the chat page shows it).
    LockDisclaimerDialog.showLockDisclaimer(smsStore)
    if (threads.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (state.threadsState.isLoading) LoadingIndicator()
            else Text(localizedString("app.sms.no.message"))
        }
        return
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(threads, key = { it.id }) { thread ->
            ThreadRow(
                thread = thread,
                selected = state.isInSelectionMode && thread.id in state.threadsState.selectedThreadIds,
                onClick = SmsThreadSelectionAction(state, smsStore, thread),
                onLongClick = SmsSelectionToggle(state, smsStore, thread),
            )
        }
    }
}

/** The threads that the list shows for the selected category, pinned first, then the newest. */
fun visibleThreads(state: SmsState): List<SmsThread> {
    val all = state.threadsState.threads.filter { it.totalMessageCount != 0 || it.composed }
    val shown = when (val id = state.categoriesState.selectedCategoryId) {
        "All" -> all.filter { !it.isArchived }
        "Private" -> all.filter { it.isLocked }
        "Archived" -> all.filter { it.isArchived }
        else -> state.categoriesState.categories.find { it.id == id }
            ?.let { category -> all.filter { it.id in category.threadIds } } ?: all.filter { !it.isArchived }
    }
    return shown.sortedWith(compareByDescending<SmsThread> { it.isPinned }.thenByDescending { it.lastMessageAt })
}

/** One thread: its people, the last message and its time, and the count of messages not yet seen. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ThreadRow(thread: SmsThread, selected: Boolean, onClick: () -> Unit, onLongClick: (() -> Unit)? = null) {
    val background = if (selected) MaterialTheme.colors.primary.copy(alpha = 0.12f) else MaterialTheme.colors.background
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(background)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                thread.getProfileLabel(),
                fontWeight = if (thread.unseenCount > 0) FontWeight.Bold else FontWeight.Normal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            val text = when (val content = thread.lastMessageContent) {
                is MessageContent.TextContent -> content.text
            }
            Text(text, modifier = Modifier.alpha(ContentAlpha.medium), maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(
                DateFormatter.formatRelative(thread.lastMessageAt.toEpochMilliseconds()),
                modifier = Modifier.alpha(ContentAlpha.medium),
                style = MaterialTheme.typography.caption,
            )
            if (thread.unseenCount > 0) {
                Text(thread.unseenCount.toString(), color = MaterialTheme.colors.primary, fontWeight = FontWeight.Bold)
            }
        }
    }
}
