package app.sms.messagelist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextDecoration
import app.message.state.FieldValue
import app.message.state.FormFields
import app.message.state.SmsMessage
import bank.validation.BankValidationMatcher
import bank.validation.CodeMatcher
import bank.validation.DateMatcher
import bank.validation.EmailMatcher
import bank.validation.PhoneMatcher
import bank.validation.UrlMatcher

/**
 * The messages of the opened thread, oldest first, under a header of their day: each drawn by MessageItemsBuilder, received
 * ones on the left with the sender's avatar, sent ones on the right with their status, and the parts of the body that can be
 * acted on tappable in the bubble. A tap toggles the selection while one is active, a long press selects. The list scrolls to the search's
 * current match, else to the message the page was opened on, else to the newest. The parts of a message that can be
 * acted on (a bank account, date, number, code, link or e-mail) are listed under it; a tap on one opens its action menu.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SmsMessageListView(viewModel: SmsMessageListViewModel, messages: List<SmsMessage>, address: List<String>) {
    val listState = rememberLazyListState()
    // The messages under a header of their day, in the order the days first come.
    val groups = viewModel.items.groupBy { dayOf(it) }.toList()
    LaunchedEffect(viewModel.focusItem, viewModel.initialFocusItem, viewModel.items.size) {
        val target = when {
            viewModel.focusItem >= 0 -> viewModel.focusItem
            viewModel.initialFocusItem >= 0 -> viewModel.initialFocusItem
            else -> viewModel.items.size - 1
        }
        // The list's own index counts the mass-text header and each day's header up to the message's day.
        if (target in viewModel.items.indices) {
            val day = dayOf(viewModel.items[target])
            listState.scrollToItem(1 + target + groups.indexOfFirst { it.first == day } + 1)
        }
    }
    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
        item { MassTextHeader(address)(this) }
        groups.forEach { group ->
            stickyHeader { StickyHeaderContent(group)(this) }
            items(
                group.second.size,
                key = IndexedMapper(group.second, ActionLabelFormatter),
                contentType = IndexedNullMapper(group.second, NullActionLabelFormatter),
            ) { index ->
                val item = group.second[index]
                val incoming = item.type is HistoryItem.Inbox
                Column(modifier = Modifier.fillMaxWidth()) {
                    MessageItemsBuilder(group.second, item.textSize)(this@items, index)
                    val fields = remember(item.body) { fieldsOf(item.body) }
                    val pendingAction = remember { mutableStateOf<FieldValue?>(null) }
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        contentAlignment = if (incoming) Alignment.CenterStart else Alignment.CenterEnd,
                    ) {
                        Row {
                            fields.forEach { field ->
                                Text(
                                    text = field.value,
                                    modifier = Modifier.clickable { pendingAction.value = field }.padding(end = 8.dp),
                                    fontSize = 12.sp,
                                    textDecoration = TextDecoration.Underline,
                                )
                            }
                        }
                        // The menu of the tapped part; each action reports the part's text and closes it.
                        DropdownMenu(expanded = pendingAction.value != null, onDismissRequest = { pendingAction.value = null }) {
                            val target = pendingAction.value?.value ?: ""
                            ActionMenuItems(item.onAnnotatedTextClicked, target, pendingAction)
                            when (pendingAction.value) {
                                is FieldValue.BankAccount -> AddBankAccountMenuItem(item.onAnnotatedTextClicked, pendingAction, target)
                                is FieldValue.Phone -> AddMenuItem(item.onAnnotatedTextClicked, target, pendingAction)
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }
}

// The day a message was received or sent, as its header shows it.
private fun dayOf(item: SmsMessageItemViewModel): String = when (val type = item.type) {
    is HistoryItem.Inbox -> type.dateReceived
    is HistoryItem.Outbox -> type.dateSent
    null -> ""
}

// Each matcher's finds as their kind of field, in FormFields' order (bank accounts first); a text found twice keeps its
// first kind. A bank account is found as "<bank id>||<account number>".
private fun fieldsOf(body: String): List<FieldValue> =
    FormFields.defaults.flatMap { matcher ->
        matcher.find(body).map { found ->
            when (matcher) {
                is BankValidationMatcher -> found.split("||").let { FieldValue.BankAccount(it[0], it[1]) }
                is DateMatcher -> FieldValue.Date(found)
                is PhoneMatcher -> FieldValue.Phone(found)
                is CodeMatcher -> FieldValue.OTP(found)
                is UrlMatcher -> FieldValue.URL(found)
                is EmailMatcher -> FieldValue.Email(found)
                else -> FieldValue.Plain(found)
            }
        }
    }.distinctBy { it.value }
