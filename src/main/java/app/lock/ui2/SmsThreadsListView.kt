/*
 * Renders the SMS thread screen from a SmsThreadsListViewModel as a loading spinner, a retry view,
 * an empty view or a scrolling list. Pinned threads come first and the rest are grouped under date
 * headings, all in one LazyColumn below a header row. A LaunchedEffect turns the first visible
 * index into a visibility state read by AnimatedStickyHeader, and the Koin-resolved SmsService
 * feeds both headers.
 */
package app.lock.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cache2.FastDate
import app.lock.header.SmsThreadsHeader
import app.ui.LocalLocalizer
import app.prinevik.LoadingIndicator
import com.jalvelio.ephone.modules.sms.application.sms.SmsService
import org.koin.androidx.compose.get

@Composable
fun SmsThreadsListView(model: SmsThreadsListViewModel) {
    // Both filters keep the model's order; pinned threads are listed first and never appear in the
    // date groups.
    val pinnedItems = model.items.filter { it.isPinned }
    val visibleItems = model.items.filter { !it.isPinned }
    // groupBy keeps first-seen key order, so sections follow item order; a date like 10:42 has a
    // colon and is filed under the text before the first comma of FastDate.currentDateText, while
    // other dates group under themselves.
    val groupedItem = visibleItems.groupBy {
        if (it.date.contains(":")) FastDate.currentDateText.split(",").first() else it.date
    }
    val listState = rememberLazyListState()
    // Starts VISIBLE; only the effect changes it, and AnimatedStickyHeader reads it.
    var visibility by remember { mutableStateOf(Visibility.VISIBLE) }

    // Hide the header once the list is scrolled past the pinned threads (or past the first rows when none are pinned)
    LaunchedEffect(listState.firstVisibleItemIndex, model) {
        // && binds before ||. With no pinned threads the header hides from index 2 on; with 3
        // pinned (rows 1 to 3, divider at 4) it hides once index 4 is first visible.
        visibility = if ((pinnedItems.isNotEmpty() || listState.firstVisibleItemIndex != 0 && listState.firstVisibleItemIndex != 1) &&
            (pinnedItems.isEmpty() || listState.firstVisibleItemIndex > pinnedItems.size) &&
            model.items.isNotEmpty()
        ) Visibility.INVISIBLE else Visibility.VISIBLE
    }

    val smsService: SmsService = get()

    // With an empty list, loading wins over failure, which wins over the empty view; each branch
    // returns so the LazyColumn is skipped.
    if (model.items.isEmpty()) {
        if (model.isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                LoadingIndicator()
            }
            return
        }

        if (model.loadFailure != null) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(LocalLocalizer.current.translate("app.sms.load.failed", emptyList()))
                Spacer(modifier = Modifier.height(8.dp))
                OutlinedButton(onClick = model.onReload, content = ButtonSingletons.retryButtonContent)
            }
            return
        }

        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            SmsThreadsHeader.Content(smsService)
            Column(
                modifier = androidx.compose.foundation.layout.f_2.c(Modifier, 1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (model.onAddThread == null) {
                    Text(LocalLocalizer.current.translate("app.sms.no.message", emptyList()))
                    Spacer(modifier = Modifier.height(8.dp))
                    OutlinedButton(onClick = model.onReload, content = ButtonSingletons.reloadButtonContent)
                } else {
                    OutlinedButton(onClick = model.onAddThread, content = ButtonSingletons.addConversationButtonContent)
                }
            }
        }
        return
    }

    // Row order is header, pinned rows, one divider, then a date header and its threads per group,
    // then the optional add button; the index math above depends on it.
    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
        item { AnimatedStickyHeader(visibility, smsService) }

        // Pinned
        if (pinnedItems.isNotEmpty()) {
            items(pinnedItems) { thread -> SmsThreadRow(thread) }
            items(1, itemContent = ButtonSingletons.dividerItemContent)
        }

        // Other threads, grouped by date
        groupedItem.forEach { (date, threads) ->
            item { DateStickyHeader(date) }
            // Keys are thread ids, so they must be unique among these rows; pinned rows use
            // positions instead.
            items(threads, key = { it.id }) { thread -> SmsThreadRow(thread) }
        }

        // Add Conversation button
        if (model.onAddThread != null) {
            items(1) {
                OutlinedButton(onClick = model.onAddThread, content = ButtonSingletons.addConversationLabelContent)
            }
        }
    }
}
