/*
 * Builds the SMS thread list screen from the observed SmsStore and PermissionStore states. It maps
 * the selected category to a ThreadFilter. It turns each thread that has messages into a
 * ThreadItem, with participants, formatted time, texts and per-thread handlers, then keeps only
 * the items that filter admits. If any of three permissions is denied, a permission view replaces
 * the list; otherwise ThreadListView draws a ThreadListUiState. Only a custom category gets an
 * edit action, which pushes the edit route onto the NavigationStore taken from Koin.
 */
package app.lock.ui2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ephone.navigation.state.NavigationEvents
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.navigation.routes.EditSmsCategoryThreadListPageRouteParam
import app.ephone.navigation.state.NavigationStore
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import dates.DateFormatter
import i18n.localizedString
import images.ImageSource
import navactions.NavigationAction
import nonempty.NonEmptyList
import org.koin.core.context.GlobalContext
import routes.EditSmsCategoryThreadListPageRoute
import permission2.ContactsRead
import permissions.PermissionStatus
import permission2.SmsRead
import permission2.SmsReceive
import permission2.SmsWrite
import permissionview.PermissionModel
import permissionview.PermissionStatusViewForList
import smsmodel.MessageBody
import app.message.state.SmsThread
import app.message.state.ThreadFilter
import storestate.observeState

object ThreadListScreen {
    @Composable
    fun Content(store: SmsStore) {
        val smsState by observeState(store)

        // The three fixed names map to built-in filters. Any other value is looked up as a
        // category id, and an id with no matching category falls back to AllFilter.
        val selectedCategory = when (val c = smsState.categoriesState.selectedCategory) {
            "All" -> ThreadFilter.AllFilter
            "Private" -> ThreadFilter.PrivateFilter
            "Archived" -> ThreadFilter.ArchivedFilter
            else -> smsState.categoriesState.categories.find { it.id == c } ?: ThreadFilter.AllFilter
        }

        val permissionState by observeState(PermissionStore)
        // These three statuses decide below whether the permission view replaces the list.
        val smsReadPermission = permissionState.statusOf(SmsRead)
        val smsReceivePermission = permissionState.statusOf(SmsReceive)
        val contactsReadPermission = permissionState.statusOf(ContactsRead)

        // Threads without messages are hidden; the newest thread comes first.
        val threads = remember(smsState) {
            // Keyed on smsState, so every change to that state, including a selection change,
            // rebuilds every item.
            smsState.threadsState.threads
                .filter { it.messageCount != 0 }
                .sortedWith(LatestFirst)
                .map { thread ->
                    val current = smsState
                    // Head and tail are converted separately so the result can be rebuilt as a
                    // NonEmptyList without an emptiness check.
                    val participantGroup = thread.participants
                    val head = participantGroup.head
                    // A participant without a photoUri gets a null image rather than an empty Uri
                    // source.
                    val headItem = ParticipantItem(
                        head.displayName,
                        head.address,
                        head.name,
                        head.photoUri?.let { ImageSource.Uri(it) }
                    )
                    val tailItems = participantGroup.tail.map { p ->
                        ParticipantItem(
                            p.displayName,
                            p.address,
                            p.name,
                            p.photoUri?.let { ImageSource.Uri(it) }
                        )
                    }
                    val participants = NonEmptyList(head = headItem, tail = tailItems)
                    // The time shown comes from the epoch milliseconds of lastMessageAt, the same
                    // value LatestFirst sorts on.
                    val time = DateFormatter.format(thread.lastMessageAt.toEpochMilliseconds())
                    // latestText is null when the thread has no latest message.
                    val latestText = when (val body = thread.messages.latest()?.body) {
                        is MessageBody.Text -> body.text
                        null -> null
                    }
                    // An id stays unselected whenever isSelecting is false, even if it is still in
                    // selectedIds.
                    val selected = current.threadsState.selectedIds.contains(thread.id) && current.isSelecting
                    val snippet = when (val body = thread.snippet) {
                        is MessageBody.Text -> body.text
                    }
                    // Both click handlers capture the smsState snapshot taken when this item was
                    // built, not the store's later state.
                    ThreadItem(
                        thread.id,
                        participants,
                        latestText,
                        true,
                        snippet,
                        selected,
                        thread.unreadCount,
                        thread.isPinned,
                        thread.isLocked,
                        thread.isBlocked,
                        thread.isMuted,
                        thread.isArchived,
                        time,
                        ThreadClickHandler(current, store, thread),
                        ThreadLongClickHandler(current, store, thread),
                        DefaultThreadHandler,
                    )
                }
        }

        // The NavigationStore is looked up in Koin each time the action runs, and the route
        // parameter carries the selected category's id.
        val onEditCategory = {
            val navigationStore = GlobalContext.get().koin.get<NavigationStore>()
            navigationStore.dispatch(NavigationEvents.PushRequested(
                NavigationAction.Push(
                    EditSmsCategoryThreadListPageRoute,
                    EditSmsCategoryThreadListPageRouteParam(selectedCategory.id)
                )
            ))
        }

        // Filtering runs after sorting, so each branch keeps the newest-first order. AllFilter
        // hides archived threads, while PrivateFilter keeps every locked thread, including
        // archived ones.
        val filtered = when (selectedCategory) {
            is ThreadFilter.AllFilter -> threads.filter { !it.isArchived }
            is ThreadFilter.PrivateFilter -> threads.filter { it.isLocked }
            is ThreadFilter.ArchivedFilter -> threads.filter { it.isArchived }
            is ThreadFilter.CustomFilter -> {
                val ids = selectedCategory.threadIds
                threads.filter { it.id in ids }
            }
        }

        // The edit action is null unless a custom category is selected. The last argument is an
        // empty lambda.
        val uiState = ThreadListUiState(
            filtered,
            smsState.threadsState.isLoading,
            if (selectedCategory is ThreadFilter.CustomFilter) onEditCategory else null,
            {},
        )

        // Only a Denied status triggers the permission view; any other status lets the list show.
        if (listOf(smsReadPermission, smsReceivePermission, contactsReadPermission).any {
                it is PermissionStatus.Denied
            }) {
            // Four permissions are listed here, one more than the three checked above. SmsRead and
            // SmsWrite share one description key.
            PermissionStatusViewForList.Stateful(
                modifier = Modifier.fillMaxSize(),
                permissions = listOf(
                    PermissionModel(
                        permission = SmsRead,
                        description = localizedString("app.sms.permission_required", null)
                    ),
                    PermissionModel(
                        permission = SmsWrite,
                        description = localizedString("app.sms.permission_required", null)
                    ),
                    PermissionModel(
                        permission = SmsReceive,
                        description = localizedString("app.sms.receive_permission_required", null)
                    ),
                    PermissionModel(
                        permission = ContactsRead,
                        description = localizedString("app.contact.permission_required", null)
                    )
                )
            )
        } else {
            ThreadListView(uiState)
        }
    }

    /**
     * Sorts by lastMessageAt in descending order.
     */
    private object LatestFirst : Comparator<SmsThread> {
        override fun compare(a: SmsThread, b: SmsThread): Int {
            // Because b is compared with a, a thread at 2000 ms against one at 1000 ms gives
            // compareValues(1000, 2000) < 0, so the 2000 ms thread comes first. Equal times give
            // 0, and since sortedWith is stable, those threads keep their store order.
            return compareValues(b.lastMessageAt.toEpochMilliseconds(), a.lastMessageAt.toEpochMilliseconds())
        }
    }
}
