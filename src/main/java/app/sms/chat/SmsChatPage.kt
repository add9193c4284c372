/*
 * Builds the conversation screen for one SMS thread, or a compose screen when no thread id is
 * given, from three observed stores: the open thread's message store, the compose store and the
 * thread-list store. Effects keyed on the thread id open or unload the thread, cancel its
 * notification, switch compose mode and leave the page when the thread vanishes. A back handler
 * undoes the attachment menu, then the selection, then the page itself. On each recomposition the
 * code derives a top bar model, list item models, search navigation and recipient data from store
 * state and passes them to MessageListScreen, with user actions wrapped as objects that dispatch
 * store events.
 */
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
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import app.ephone.navigation.state.NavigationStore
import optional.Empty
import optional.Loaded
import optional.getOrElse
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import drataVik.ComposeStoreEventProcessor
import app.cache2.DateFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.lock.ui2.LockDisclaimerDialog
import app.sms.messagelist.ContactAction
import app.sms.messagelist.HistoryItem
import app.sms.messagelist.MessageAction
import app.sms.messagelist.SmsMessageItemViewModel
import app.sms.messagelist.SmsMessageListViewModel
import ba.NormalMessageNotification
import org.koin.androidx.compose.get
import org.koin.core.context.GlobalContext
import app.sms.flow2.InitialFocus
import app.sms.flow2.SmsMessageStore
import app.message.state.MessageContent
import app.message.state.MessageState
import app.message.state.SmsMessage2
import redux.observeState
import aa.ComposePageController
import smsmodel.isSpecialNumber
import topbar.SearchTopBarViewModel
import topbar.ThreadTopBarViewModel
import app.dialer.SmsMessageComposeHeaderModel
import app.dialer.SmsMessageSelectionHeaderViewModel
import app.message.state.MessageStatus
import app.ephone.call.core.usecases.CallableString
import telephony.CallScreenItem

/**
 * Holds no state of its own; all state lives in the injected stores.
 */
object SmsChatPage {

    /**
     * Renders the page for threadId, or the compose flow when threadId is null. initialFocus is
     * sent with Opened and later turned into a list index; composedText, when non-null, is written
     * into the composer once the matching thread has loaded. The message store defaults to the
     * Koin instance.
     */
    @Composable
    fun Stateful(
        threadId: String?,
        initialFocus: InitialFocus?,
        smsSmsMessageStore: SmsMessageStore = get(),
        composedText: String? = null,
    ) {
        // smsMessageState, composeState and smsState are delegated observations of their stores,
        // so the values derived below follow store changes; callbacks and effects that need the
        // latest value call getCurrentState() instead.
        val smsMessageState by smsSmsMessageStore.observeState()
        val composeStore = get<ComposeStoreEventProcessor>()
        val composeState by composeStore.observeState()
        val contactEntityStore = get<ContactEntityStore>()

        // The thread-list store: its thread list decides whether the open thread still exists and
        // supplies the pin, block, archive and mute flags for the top bar.
        val smsStore = get<SmsStore>()
        val smsState by smsStore.observeState()

        // Leave the page once the opened thread is gone from the thread list.
        LaunchedEffect(smsState, threadId) {
            // Matches by exact id; with threadId null this is false, but the null check below
            // keeps compose mode from leaving the page.
            val threadStillExists =
                smsState.threadsState.threads.any { thread -> threadId == thread.id }
            if (!threadStillExists && !composeState.composing && threadId != null) {
                // Runs the same teardown as the last back branch below, and also clears the
                // selection and the attachment menu, which back would otherwise dismiss one press
                // at a time.
                smsSmsMessageStore.dispatch(SmsMessageEvents.SelectionEvents.DeselectedAll)
                smsSmsMessageStore.dispatch(SmsMessageEvents.AttachmentEvents.HideAttachmentMenu)
                NavigationStore.popCurrent()
                // This reads the store's current state rather than the captured composeState,
                // which may be stale by the time this runs.
                if (composeStore.getCurrentState().composing) {
                    composeStore.dispatch(ComposeStoreEvents.StopComposing)
                }
                smsSmsMessageStore.dispatch(SmsMessageEvents.UnloadThread())
            }
        }

        // Back is always intercepted here, and each press undoes one layer: the attachment menu
        // first, then any message selection, and only when both are clear does it leave the page.
        BackHandler(
            enabled = true,
            onBack = {
                if (smsMessageState.attachmentState.isPresent()) {
                    smsSmsMessageStore.dispatch(SmsMessageEvents.AttachmentEvents.HideAttachmentMenu)
                } else if (smsMessageState.selectedMessagePlatformIds.isNotEmpty()) {
                    smsSmsMessageStore.dispatch(SmsMessageEvents.SelectionEvents.DeselectedAll)
                } else {
                    // Pops first, then stops compose mode if the live compose state still has it
                    // on, then unloads the thread: the same order as the vanished-thread effect
                    // above.
                    NavigationStore.popCurrent()
                    if (composeStore.getCurrentState().composing) {
                        composeStore.dispatch(ComposeStoreEvents.StopComposing)
                    }
                    smsSmsMessageStore.dispatch(SmsMessageEvents.UnloadThread())
                }
            }
        )

        // Prefilled text goes to the message store, not the compose store. It is re-sent only when
        // composedText changes, and a null value leaves the current text alone. It goes once the
        // page's thread has loaded: ThreadLoaded, which comes after the composer's first text, puts
        // the thread's draft into the composer; this effect starts before Opened's below, so that it
        // listens before the load does.
        LaunchedEffect(composedText) {
            if (composedText != null){
                // If the wanted thread is already loaded the wait is skipped, because its
                // ThreadLoaded has already passed and first would suspend until some later load.
                val loadedThreadId = smsSmsMessageStore.getCurrentState().thread.orNull()?.id
                if (threadId == null || loadedThreadId != threadId) {
                    // Suspends this effect until a matching ThreadLoaded arrives on the event
                    // flow; if composedText changes first, LaunchedEffect cancels the wait and
                    // starts over with the new value.
                    smsSmsMessageStore.eventFlow.first { (it as? SmsMessageEvents.ThreadLoaded)?.thread?.id == threadId }
                }
                smsSmsMessageStore.dispatch(SmsMessageEvents.SmsComposerEvents.TextChanged(composedText))
            }
        }

        // Keyed only on threadId, so it reruns when the page is shown for another thread but not
        // on other state changes.
        LaunchedEffect(threadId) {
            if (threadId != null) {
                smsSmsMessageStore.dispatch(
                    SmsMessageEvents.Opened(
                        threadId,
                        initialFocus
                    )
                )
                // Opening a thread leaves compose mode; StopComposing is sent only when the live
                // compose state shows it on.
                if (composeStore.getCurrentState().composing) {
                    composeStore.dispatch(ComposeStoreEvents.StopComposing)
                }
                // The notification id is the second underscore-separated part of the thread id,
                // parsed as a Long; for "a_42_7" that part is "42", which gives 42.
                GlobalContext.get().get<NormalMessageNotification>().cancelForThread(threadId.split(
                    "_"
                )[1].toLong())
            } else {
                // With no thread the page is a compose screen; StartComposing is sent only if the
                // composition-time state shows compose mode off.
                if (!composeState.composing) {
                    composeStore.dispatch(ComposeStoreEvents.StartComposing())
                }
            }
        }

        // Search highlights of a message, recomputed when the search state changes.
        val highlightsFor by remember(smsMessageState.searchState) {
            // The derived value is a function. Each call wraps the current message state in a
            // fresh mutableStateOf and applies a SearchMatchFinder to the message and its index.
            derivedStateOf {
                { message: SmsMessage2, index: Int ->
                    SearchMatchFinder(mutableStateOf(smsMessageState))(message, index)
                }
            }
        }

        TranslationDialogHost.TranslationDialogContent(smsSmsMessageStore)
        LockDisclaimerDialog.showLockDisclaimer(smsStore)

        val modifier = Modifier.fillMaxSize()
        // A missing thread id becomes "", which fails the isNotBlank test below, so outside
        // compose mode the page then gets no top bar.
        val currentThreadId = smsMessageState.threadId.orNull() ?: ""

        // Picks the top bar. In compose mode it is the compose header. For a loaded thread it is
        // the search bar when search is open, otherwise the selection bar when messages are
        // selected, otherwise the thread bar. With no thread there is none.
        val topBarViewModel = if (composeState.composing) {
            // Arguments are positional and must follow the header model's constructor order; a
            // missing current destination becomes "".
            SmsMessageComposeHeaderModel(
                OpenComposeAction,
                composeState.destination.toList(),
                ExitConversationAction(composeStore, smsSmsMessageStore),
                DestinationRemovedMapper(composeStore),
                ContactRemovedHandler(contactEntityStore, composeStore),
                get<ComposePageController>()::onAddContactDestination,
                composeState.currentDestination.orNull() ?: "",
                DestinationInputChanged(composeStore),
                Empty,
                AddDestinationAction(composeStore),
            )
        } else if (currentThreadId.isNotBlank()) {
            // Reads the live store state; ToggleSelectAllAction below is built from this same
            // snapshot.
            val state = smsSmsMessageStore.getCurrentState()
            when (val searchState = state.searchState) {
                is Empty -> when (state.selectedMessagePlatformIds.isNotEmpty()) {
                    // All-selected is a plain size comparison: 5 selected of 5 messages gives
                    // true, 4 of 5 gives false.
                    true -> SmsMessageSelectionHeaderViewModel(
                        state.selectedMessagePlatformIds.size,
                        state.selectedMessagePlatformIds.size == state.messages.size,
                        onToggleSelectAll = ToggleSelectAllAction(state, smsSmsMessageStore),
                        onCancelSelectionMode = DeselectAllAction(smsSmsMessageStore),
                        onCopy = CopySelectedAction(smsSmsMessageStore),
                        onDelete = DeleteAction(smsSmsMessageStore),
                        onForward = ForwardSelectedAction(smsSmsMessageStore),
                        onTranslate = ShowLanguageListAction(smsSmsMessageStore),
                    )

                    false -> {
                        val makeCallStore = get<MakeCallStore>()
                        val scope = rememberCoroutineScope()
                        val threadSmsStore = get<SmsStore>()
                        val threadSmsState by get<SmsStore>().observeState()
                        // Keyed on the id and the thread-list state, so the lookup reruns on any
                        // thread-list change. It is null when the thread is not in the list, and
                        // the branch then yields no top bar.
                        val thread by remember(currentThreadId, threadSmsState) {
                            mutableStateOf(threadSmsState.threadsState.threads.find { it.id == currentThreadId })
                        }
                        thread?.let { currentThread ->
                            val title = currentThread.getProfileLabel()
                            val threadRecipients = currentThread.profiles
                            // Group threads show a count, so 3 profiles give "3 Recipients". A
                            // single recipient's address is the subtitle only when the contact has
                            // a name; with a null name there is no subtitle.
                            val subtitle = if (threadRecipients.size > 1) {
                                "${threadRecipients.size} Recipients"
                            } else {
                                val contact = threadRecipients[0]
                                if (contact.name == null) null else contact.address
                            }
                            // The special-number flag applies only to one-person threads; groups
                            // always get false.
                            val isSpecialNumber = if (threadRecipients.size == 1) {
                                threadRecipients[0].address.isSpecialNumber()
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
                                currentThread.isMuted,
                                OpenContactDetailAction2(currentThread),
                                PinToggleAction(threadSmsStore, currentThread),
                                BlockToggleAction(threadSmsStore, currentThread),
                                ThreadArchiveToggleAction(threadSmsStore, currentThread),
                                MuteToggleAction(threadSmsStore, currentThread),
                                {
                                    // The call runs in the remembered coroutine scope and dials
                                    // the address of the thread's first profile, as parsed by
                                    // CallableString.
                                    scope.launch {
                                        makeCallStore.call(CallScreenItem.SmsMessagePage, CallableString.parse(currentThread.profiles.head.address).getOrNull()!!)
                                    }
                                },
                                SearchOpenAction(smsSmsMessageStore),
                                { smsSmsMessageStore.dispatch(SmsMessageEvents.AttachmentEvents.ShowAttachmentMenu) },
                                { smsSmsMessageStore.dispatch(SmsMessageEvents.SelectionEvents.SelectedAll) },
                            )
                        }
                    }
                }

                is Loaded -> SearchTopBarViewModel(
                    searchState.value.query,
                    searchState.value.isSearching,
                    QueryChangeAction(smsSmsMessageStore),
                    SearchClearedAction(smsSmsMessageStore),
                    SearchRequestedAction(smsSmsMessageStore),
                    SearchClosedAction(smsSmsMessageStore),
                )
            }
        } else {
            null
        }

        // Builds one item for each non-draft message. The index given to the highlight function is
        // the message's position in the full message list, drafts included, and initialFocusItem
        // below also indexes that full list, with -1 when there is no focus.
        val listViewModel = SmsMessageListViewModel(
            items = smsMessageState.messages.mapIndexedNotNull { index, message ->
                val currentThread = smsSmsMessageStore.getCurrentState().thread.orNull()
                // Runs for every message during composition, so each recomposition recomputes the
                // highlights for all of them.
                val highlights = highlightsFor(message, index)
                val onAnnotatedTextClick = { text: String, actionType: ContactAction ->
                    smsSmsMessageStore.dispatch(
                        SmsMessageEvents.AnnotatedTextClicked(
                            text,
                            actionType
                        )
                    )
                }
                // A translation stored under the message id replaces the text; otherwise the text
                // content is used, the only MessageContent case this when handles.
                val body = smsSmsMessageStore.getCurrentState().processedTranslations[message.id]
                    ?: when (val content = message.content) {
                        is MessageContent.TextContent -> content.text
                    }
                // The loaded thread's recipient addresses joined into one string, or null when no
                // thread is loaded.
                val recipientNumbers = smsSmsMessageStore.getCurrentState().thread.orNull()
                    ?.profiles?.map { it.address }?.joinToString()
                // Each state maps to a history item holding a relative date and a 12-hour clock
                // time, such as "03:07 PM". Outbox always shows the sending status, Failed carries
                // its error code, Queued uses its scheduled forDate, and Queued and Sent take the
                // message's own status.
                val historyItem = when (val messageState = message.type) {
                    is MessageState.Inbox -> HistoryItem.Inbox(
                        messageState.from,
                        DateFormatter.formatRelative(messageState.receivedDate.toEpochMilliseconds()),
                        DateFormatter.format("hh:mm aaa", messageState.receivedDate.toEpochMilliseconds()),
                    )

                    is MessageState.Outbox -> HistoryItem.Outbox(
                        DateFormatter.formatRelative(messageState.sentDate.toEpochMilliseconds()),
                        DateFormatter.format("hh:mm aaa", messageState.sentDate.toEpochMilliseconds()),
                        MessageStatus.SendingStatus,
                    )

                    is MessageState.Failed -> HistoryItem.Outbox(
                        DateFormatter.formatRelative(messageState.sentDate.toEpochMilliseconds()),
                        DateFormatter.format("hh:mm aaa", messageState.sentDate.toEpochMilliseconds()),
                        MessageStatus.Failed(messageState.errorCode),
                    )

                    is MessageState.Queued -> HistoryItem.Outbox(
                        DateFormatter.formatRelative(messageState.forDate.toEpochMilliseconds()),
                        DateFormatter.format("hh:mm aaa", messageState.forDate.toEpochMilliseconds()),
                        message.status,
                    )

                    is MessageState.Sent -> HistoryItem.Outbox(
                        DateFormatter.formatRelative(messageState.sentDate.toEpochMilliseconds()),
                        DateFormatter.format("hh:mm aaa", messageState.sentDate.toEpochMilliseconds()),
                        message.status,
                    )

                    // Drafts are not shown in the list.
                    is MessageState.Draft -> return@mapIndexedNotNull null
                }
                // Arguments are positional. Selection is checked by platform id against the live
                // store state, and the item gets the fixed 16.sp value.
                SmsMessageItemViewModel(
                    message.id,
                    message.platformId,
                    body,
                    historyItem,
                    recipientNumbers,
                    highlights,
                    onAnnotatedTextClick,
                    smsSmsMessageStore.getCurrentState().selectedMessagePlatformIds.contains(message.platformId),
                    OpenContactDetailAction2(currentThread),
                    ToggleSelectionAction(smsSmsMessageStore, message),
                    SelectMessageAction(smsSmsMessageStore, message),
                    16.sp,
                )
            },
            focusItem = smsMessageState.searchState.orNull()?.searchResult?.orNull()
                ?.takeIf { it.matches.isNotEmpty() }
                ?.let { it.matches[it.currentIndex].itemIndex } ?: -1,
            initialFocusItem = smsMessageState.initialFocus?.let { focus ->
                smsMessageState.messages.indexOfFirst { it.id == focus.messageId }
            } ?: -1,
        )

        // Maps search to the navigation bar. No search gives null, and an open search with no
        // result yet is idle. A result shows a 1-based position: currentIndex 0 of 4 matches
        // displays 1 of 4. Zero matches gives NoResult.
        val searchNavigation = when (val searchState = smsMessageState.searchState) {
            is Empty -> null
            is Loaded -> when (val searchResult = searchState.value.searchResult) {
                is Empty -> SearchState.IdleSearch
                is Loaded -> {
                    val result = searchResult.value
                    if (result.matchCount > 0) {
                        SearchState.Result(
                            result.matchCount,
                            result.currentIndex + 1,
                            { smsSmsMessageStore.dispatch(SmsMessageEvents.SearchEvents.SearchResultNextSelected) },
                            { smsSmsMessageStore.dispatch(SmsMessageEvents.SearchEvents.SearchResultPrevSelected) },
                        )
                    } else {
                        SearchState.NoResult
                    }
                }
            }
        }

        // Addresses of the loaded thread's profiles, or an empty list when no thread is loaded.
        val recipients = smsMessageState.thread
            .map { thread -> thread.profiles.map { it.address }.all }
            .getOrElse { emptyList() }

        // True only when a thread is loaded and every profile has a special number. A loaded
        // thread with no profiles also gives true, because all on an empty collection is true.
        val allRecipientsSpecial = smsMessageState.thread
            .map { thread -> thread.profiles.all { it.address.isSpecialNumber() } }
            .orNull() ?: false

        // The sixth argument is false when every recipient is special, and the seventh tells the
        // screen whether compose mode is on.
        MessageListScreen(
            modifier,
            topBarViewModel,
            recipients,
            listViewModel,
            searchNavigation,
            !allRecipientsSpecial,
            composeState.composing,
        )
    }
}
