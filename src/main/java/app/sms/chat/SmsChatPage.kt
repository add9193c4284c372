package app.sms.chat

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.defaultsms.store.pelviVio.PelviVioStoreEvents
import app.ephone.navigation.state.NavigationStore
import arrow.core.None
import arrow.core.Some
import arrow.core.getOrElse
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import drataVik.PelviVioStoreEventProcessor
import dateformat.DateFormatter
import kotlinx.coroutines.launch
import app.lock.ui2.LockDisclaimerDialog
import messagelist.AnnotatedTextAction
import app.sms.messagelist.HistoryItem
import app.sms.messagelist.MessageAction
import app.sms.messagelist.MessageItemViewModel
import app.sms.messagelist.MessageListViewModel
import ba.NormalMessageNotification
import org.koin.androidx.compose.get
import org.koin.core.context.GlobalContext
import app.sms.flow2.InitialFocus
import app.sms.flow2.SmsMessageStore
import app.message.state.MessageContent
import app.message.state.MessageState
import app.message.state.MessageStatus
import app.message.state.SmsMessage2
import smsmodel.isSpecialNumber
import storeeffects.observeState
import topbar.ComposingTopBarViewModel
import topbar.SearchTopBarViewModel
import topbar.SelectionTopBarViewModel
import topbar.ThreadTopBarViewModel

object SmsChatPage {

    @Composable
    fun Stateful(
        threadId: String?,
        initialFocus: InitialFocus?,
        smsSmsMessageStore: SmsMessageStore = get(),
        composedText: String? = null,
    ) {
        val smsMessageState by smsSmsMessageStore.observeState()
        val pelviVioStore = get<PelviVioStoreEventProcessor>()
        val pelviVioState by pelviVioStore.observeState()
        val contactEntityStore = get<ContactEntityStore>()

        val smsStore = get<SmsStore>()
        val smsState by smsStore.observeState()

        // Leave the page once the opened thread is gone from the thread list.
        LaunchedEffect(smsState, threadId) {
            val threadStillExists =
                smsState.threadsState.threads.any { thread -> threadId == thread.id }
            // A missing thread is ignored while composing or when no thread id was given, because
            // a new conversation has no thread in the list yet.
            if (!threadStillExists && !pelviVioState.composing && threadId != null) {
                smsSmsMessageStore.dispatch(SmsMessageEvents.SelectionEvents.DeselectedAll)
                smsSmsMessageStore.dispatch(SmsMessageEvents.AttachmentEvents.HideAttachmentMenu)
                NavigationStore.pop()
                // This reads the store's current state rather than the captured pelviVioState,
                // which may be stale by the time this runs.
                if (pelviVioStore.getCurrentState().composing) {
                    pelviVioStore.dispatch(PelviVioStoreEvents.StopComposing)
                }
                smsSmsMessageStore.dispatch(SmsMessageEvents.UnloadThread())
            }
        }

        // Back unwinds one layer at a time: the attachment menu first, then the selection, and
        // only then the page itself.
        BackHandler(
            enabled = true,
            onBack = {
                if (smsMessageState.attachmentMenu.isVisible) {
                    smsSmsMessageStore.dispatch(SmsMessageEvents.AttachmentEvents.HideAttachmentMenu)
                } else if (smsMessageState.selectedMessages.isNotEmpty()) {
                    smsSmsMessageStore.dispatch(SmsMessageEvents.SelectionEvents.DeselectedAll)
                } else {
                    // This teardown order matches the thread-removed path above: pop, stop
                    // composing if active, then unload the thread.
                    NavigationStore.pop()
                    if (pelviVioStore.getCurrentState().composing) {
                        pelviVioStore.dispatch(PelviVioStoreEvents.StopComposing)
                    }
                    smsSmsMessageStore.dispatch(SmsMessageEvents.UnloadThread())
                }
            }
        )

        // Opening a thread ends any compose session and clears that thread's notifications. With
        // no thread id the page starts composing a new message, unless it is already composing.
        LaunchedEffect(threadId) {
            if (threadId != null) {
                smsSmsMessageStore.dispatch(
                    SmsMessageEvents.Opened(
                        threadId,
                        initialFocus
                    )
                )
                if (pelviVioStore.getCurrentState().composing) {
                    pelviVioStore.dispatch(PelviVioStoreEvents.StopComposing)
                }
                // The id must hold an underscore with a whole number after the first one. For
                // example, "t_42" cancels notifications for thread 42. An id with no underscore
                // throws IndexOutOfBoundsException, and a non-numeric part throws
                // NumberFormatException.
                GlobalContext.get().get<NormalMessageNotification>().cancelForThread(threadId.split(
                    "_"
                )[1].toLong())
            } else {
                if (!pelviVioState.composing) {
                    pelviVioStore.dispatch(PelviVioStoreEvents.StartComposing())
                }
            }
        }

        // Prefilled text goes to the message store, not the compose store. It is re-sent only when
        // composedText changes, and a null value leaves the current text alone.
        LaunchedEffect(composedText) {
            if (composedText != null){
                smsSmsMessageStore.dispatch(SmsMessageEvents.SmsComposerEvents.TextChanged(composedText))
            }
        }

        // Search highlights of a message, recomputed when the search state changes.
        val highlightsFor by remember(smsMessageState.searchState) {
            derivedStateOf {
                { _: SmsMessage2, index: Int ->
                    smsMessageState.searchState.orNull()?.searchResult?.orNull()?.results
                        ?.filter { it.messageIndex == index }
                        .orEmpty()
                }
            }
        }

        SmsMessageOverlay.Stateful(smsSmsMessageStore)
        LockDisclaimerDialog.showLockDisclaimer(smsStore)

        val modifier = Modifier.fillMaxSize()
        // An empty string stands for no loaded thread. In that case the top bar is null unless
        // composing.
        val currentThreadId = smsMessageState.threadId.orNull() ?: ""

        // Compose mode takes priority over the thread, selection and search bars.
        val topBarViewModel = if (pelviVioState.composing) {
            ComposingTopBarViewModel(
                { NavigationStore.pop() },
                pelviVioState.recipients.toList(),
                {
                    pelviVioStore.dispatch(PelviVioStoreEvents.StopComposing)
                    smsSmsMessageStore.dispatch(SmsMessageEvents.UnloadThread())
                },
                { recipient -> pelviVioStore.dispatch(PelviVioStoreEvents.RecipientRemoved(recipient)) },
                { query ->
                    pelviVioStore.dispatch(
                        PelviVioStoreEvents.RecipientQueryChanged(query, contactEntityStore.getCurrentState())
                    )
                },
                { query ->
                    pelviVioStore.dispatch(
                        PelviVioStoreEvents.RecipientAdded(query, contactEntityStore.getCurrentState())
                    )
                },
                pelviVioState.text.orNull() ?: "",
                { text -> pelviVioStore.dispatch(PelviVioStoreEvents.TextChanged(text)) },
                None,
                { pelviVioStore.dispatch(PelviVioStoreEvents.PickContacts) },
            )
        } else if (currentThreadId.isNotBlank()) {
            // These bars are built from the store's current state, not the observed snapshot.
            // Recomposition is still driven by the observed state above.
            val state = smsSmsMessageStore.getCurrentState()
            when (val searchState = state.searchState) {
                None -> when (state.selectedMessages.isNotEmpty()) {
                    true -> SelectionTopBarViewModel(
                        state.selectedMessages.size,
                        state.selectedMessages.size == state.messages.size,
                        {
                            smsSmsMessageStore.dispatch(
                                if (state.selectedMessages.size == state.messages.size) {
                                    SmsMessageEvents.SelectionEvents.DeselectedAll
                                } else {
                                    SmsMessageEvents.SelectionEvents.SelectedAll
                                }
                            )
                        },
                        { smsSmsMessageStore.dispatch(SmsMessageEvents.SelectionEvents.DeselectedAll) },
                        { smsSmsMessageStore.dispatch(SmsMessageEvents.SelectionEvents.CopySelected) },
                        { smsSmsMessageStore.dispatch(SmsMessageEvents.SelectionEvents.DeleteSelected) },
                        { smsSmsMessageStore.dispatch(SmsMessageEvents.SelectionEvents.ForwardSelected) },
                        { smsSmsMessageStore.dispatch(SmsMessageEvents.SelectionEvents.ShareSelected) },
                    )

                    false -> {
                        val makeCallStore = get<MakeCallStore>()
                        val scope = rememberCoroutineScope()
                        val threadSmsStore = get<SmsStore>()
                        val threadSmsState by get<SmsStore>().observeState()
                        // find returns null when the thread is not in the list. The let below then
                        // yields null, so no top bar is shown.
                        val thread by remember(currentThreadId, threadSmsState) {
                            mutableStateOf(threadSmsState.threadsState.threads.find { it.id == currentThreadId })
                        }
                        thread?.let { currentThread ->
                            val title = currentThread.displayName
                            val threadRecipients = currentThread.recipients
                            // Two or more recipients show a count, such as "3 Recipients". A
                            // single recipient shows the phone number only when the contact has a
                            // name. Both branches read element 0, so the list must not be empty.
                            val subtitle = if (threadRecipients.size > 1) {
                                "${threadRecipients.size} Recipients"
                            } else {
                                val contact = threadRecipients[0]
                                if (contact.name == null) null else contact.phoneNumber
                            }
                            // Only a single-recipient thread can be flagged special. A group is
                            // never flagged.
                            val isSpecialNumber = if (threadRecipients.size == 1) {
                                threadRecipients[0].isSpecialNumber
                            } else {
                                false
                            }
                            ThreadTopBarViewModel(
                                title,
                                subtitle,
                                isSpecialNumber,
                                currentThread.isPinned,
                                currentThread.isBlocked,
                                currentThread.isArchived,
                                currentThread.isSpam,
                                currentThread.isMuted,
                                { NavigationStore.openThreadInfo(currentThread.id) },
                                { threadSmsStore.dispatch(SmsEvents.TogglePinned(currentThread.id)) },
                                { threadSmsStore.dispatch(SmsEvents.ToggleBlocked(currentThread.id)) },
                                { threadSmsStore.dispatch(SmsEvents.ToggleArchived(currentThread.id)) },
                                { threadSmsStore.dispatch(SmsEvents.ToggleSpam(currentThread.id)) },
                                { threadSmsStore.dispatch(SmsEvents.ToggleMuted(currentThread.id)) },
                                {
                                    // The call function runs in a coroutine tied to this
                                    // composition and dials the first recipient's number.
                                    scope.launch {
                                        makeCallStore.call(currentThread.recipients.head.phoneNumber)
                                    }
                                },
                                { smsSmsMessageStore.dispatch(SmsMessageEvents.SearchEvents.SearchOpened) },
                                { smsSmsMessageStore.dispatch(SmsMessageEvents.AttachmentEvents.ShowAttachmentMenu) },
                                { smsSmsMessageStore.dispatch(SmsMessageEvents.SelectionEvents.SelectionModeEntered) },
                            )
                        }
                    }
                }

                is Some -> SearchTopBarViewModel(
                    searchState.value.query,
                    searchState.value.isLoading,
                    { query -> smsSmsMessageStore.dispatch(SmsMessageEvents.SearchEvents.QueryChanged(query)) },
                    { smsSmsMessageStore.dispatch(SmsMessageEvents.SearchEvents.QueryCleared) },
                    { smsSmsMessageStore.dispatch(SmsMessageEvents.SearchEvents.SearchSubmitted) },
                    { smsSmsMessageStore.dispatch(SmsMessageEvents.SearchEvents.SearchClosed) },
                )
            }
        } else {
            null
        }

        val listViewModel = MessageListViewModel(
            items = smsMessageState.messages.mapIndexedNotNull { index, message ->
                val currentThread = smsSmsMessageStore.getCurrentState().thread.orNull()
                // The index comes from the full message list, drafts included, because drafts are
                // dropped only later in this lambda. Search results match on that index, so a
                // draft still takes up a slot.
                val highlights = highlightsFor(message, index)
                val onAnnotatedTextClick = { text: String, actionType: AnnotatedTextAction ->
                    smsSmsMessageStore.dispatch(
                        SmsMessageEvents.AnnotatedTextClicked(
                            text,
                            actionType
                        )
                    )
                }
                // A text stored in messageTexts for this id overrides the body held in the message
                // content.
                val body = smsSmsMessageStore.getCurrentState().messageTexts[message.id]
                    ?: when (val content = message.content) {
                        is MessageContent.TextContent -> content.text
                    }
                // joinToString with defaults joins the numbers with ", ".
                val recipientNumbers = smsSmsMessageStore.getCurrentState().thread.orNull()
                    ?.recipients?.map { it.phoneNumber }?.joinToString()
                // Times use the 12-hour "hh:mm aaa" pattern with an AM/PM marker. Only Received
                // produces an incoming item. Pending, Failed, Scheduled and Sent are all outgoing.
                val historyItem = when (val messageState = message.state) {
                    is MessageState.Received -> HistoryItem.Incoming(
                        messageState.sender,
                        DateFormatter.formatDate(messageState.date.toEpochMilliseconds()),
                        DateFormatter.format("hh:mm aaa", messageState.date.toEpochMilliseconds()),
                    )

                    is MessageState.Pending -> HistoryItem.Outgoing(
                        DateFormatter.formatDate(messageState.date.toEpochMilliseconds()),
                        DateFormatter.format("hh:mm aaa", messageState.date.toEpochMilliseconds()),
                        MessageAction.Pending,
                    )

                    is MessageState.Failed -> HistoryItem.Outgoing(
                        DateFormatter.formatDate(messageState.date.toEpochMilliseconds()),
                        DateFormatter.format("hh:mm aaa", messageState.date.toEpochMilliseconds()),
                        MessageAction.Failed,
                    )

                    is MessageState.Scheduled -> HistoryItem.Outgoing(
                        DateFormatter.formatDate(messageState.date.toEpochMilliseconds()),
                        DateFormatter.format("hh:mm aaa", messageState.date.toEpochMilliseconds()),
                        MessageAction.Scheduled,
                    )

                    is MessageState.Sent -> HistoryItem.Outgoing(
                        DateFormatter.formatDate(messageState.date.toEpochMilliseconds()),
                        DateFormatter.format("hh:mm aaa", messageState.date.toEpochMilliseconds()),
                        when (message.status) {
                            is MessageStatus.Delivered -> MessageAction.Delivered
                            is MessageStatus.Failed -> MessageAction.Failed
                            is MessageStatus.Pending -> MessageAction.Pending
                            is MessageStatus.Sent -> MessageAction.Sent
                        },
                    )

                    // Drafts are not shown in the list.
                    is MessageState.Draft -> return@mapIndexedNotNull null
                }
                MessageItemViewModel(
                    message.id,
                    message.platformId,
                    body,
                    historyItem,
                    recipientNumbers,
                    highlights,
                    onAnnotatedTextClick,
                    smsSmsMessageStore.getCurrentState().selectedMessages.contains(message.platformId),
                    { currentThread?.let { NavigationStore.openThreadInfo(it.id) } },
                    {
                        smsSmsMessageStore.dispatch(
                            SmsMessageEvents.SelectionEvents.MessageClicked(message.platformId)
                        )
                    },
                    {
                        smsSmsMessageStore.dispatch(
                            SmsMessageEvents.SelectionEvents.MessageLongClicked(message.platformId)
                        )
                    },
                    16.sp,
                )
            },
            focusItem = smsMessageState.searchState.orNull()?.searchResult?.orNull()
                ?.takeIf { it.results.isNotEmpty() }
                ?.let { it.results[it.currentIndex].messageIndex } ?: -1,
            initialFocusItem = smsMessageState.initialFocus?.let { focus ->
                smsMessageState.messages.indexOfFirst { it.id == focus.messageId }
            } ?: -1,
        )

        val searchNavigation = when (val searchState = smsMessageState.searchState) {
            None -> null
            is Some -> when (val searchResult = searchState.value.searchResult) {
                // Idle means search is open with no result yet. Empty means a search ran and found
                // nothing. A null value means search is closed.
                None -> SearchNavigationViewModel.Idle
                is Some -> {
                    val result = searchResult.value
                    if (result.count > 0) {
                        // The position is shown one-based. currentIndex 0 out of 3 results becomes
                        // 1 of 3.
                        SearchNavigationViewModel.Matches(
                            result.count,
                            result.currentIndex + 1,
                            { smsSmsMessageStore.dispatch(SmsMessageEvents.SearchEvents.SearchResultNextSelected) },
                            { smsSmsMessageStore.dispatch(SmsMessageEvents.SearchEvents.SearchResultPrevSelected) },
                        )
                    } else {
                        SearchNavigationViewModel.Empty
                    }
                }
            }
        }

        // With no thread loaded, the list is empty.
        val recipients = smsMessageState.thread
            .map { thread -> thread.recipients.map { it.phoneNumber }.all }
            .getOrElse { emptyList() }

        // With no thread loaded this is false. A thread with zero recipients would give true,
        // because all on an empty list is true.
        val allRecipientsSpecial = smsMessageState.thread
            .map { thread -> thread.recipients.all { it.isSpecialNumber } }
            .orNull() ?: false

        SmsChatScreen(
            modifier,
            topBarViewModel,
            recipients,
            listViewModel,
            searchNavigation,
            allRecipientsSpecial,
            pelviVioState.composing,
        )
    }
}
