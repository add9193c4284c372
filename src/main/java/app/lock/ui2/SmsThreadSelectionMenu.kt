/*
 * Shows the selection bar for the SMS thread list while the store reports selection mode. It
 * builds the bar's view model from the current selection and wires each action to store events.
 * The flags passed to the bar are computed at composition, but every callback rereads state.value
 * when tapped, so it acts on the selection as it is at that moment. Mute, pin, archive and lock
 * toggles dispatch their action and then leave selection mode. Delete only dispatches Initiated,
 * and its confirmation dialog is composed alongside the bar.
 */
package app.lock.ui2

import androidx.compose.runtime.Composable
import app.prinevik.BackHandler
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import app.redux.flow.observeState
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import org.koin.androidx.compose.get

object SmsThreadSelectionMenu {
    @Composable
    fun Content() {
        // The store comes from the Koin container, so callers pass nothing in.
        val smsStore: SmsStore = get()

        val state = smsStore.observeState()
        // Back presses are intercepted only while in selection mode, and they exit it. Outside
        // selection mode, back is left to the system.
        BackHandler(isEnabled = state.value.isInSelectionMode) {
            smsStore.dispatch(SmsEvents.ThreadEvents.SelectionEvents.CancelledSelectionMode)
        }
        // The bar and the delete dialog both sit inside this branch, so leaving selection mode
        // also removes a pending confirmation dialog from the screen.
        if (state.value.isInSelectionMode) {
            val threadsState = state.value.threadsState

            // areAllSelected compares counts only: with 5 threads and 5 selected it is true, and
            // with 0 threads and 0 selected it is also true. Because all{} is true on an empty
            // list, every un…Mode flag is true when nothing is selected.
            SelectionBar(
                model = SmsThreadSelectionMenuViewModel(
                    selectedCount = threadsState.selectedThreadIds.size,
                    areAllSelected = threadsState.selectedThreads.size == threadsState.threads.size,
                    isNoneSelected = threadsState.selectedThreadIds.isEmpty(),
                    unmuteMode = threadsState.selectedThreads.all { it.isMuted },
                    unpinMode = threadsState.selectedThreads.all { it.isPinned },
                    unarchiveMode = threadsState.selectedThreads.all { it.isArchived },
                    unlockMode = threadsState.selectedThreads.all { it.isLocked },
                    onToggleSelectAll = {
                        val threadsState = state.value.threadsState
                        smsStore.dispatch(
                            if (threadsState.selectedThreads.size == threadsState.threads.size) {
                                // This uses the same count test as areAllSelected: a full
                                // selection is cleared, and anything less, including none, selects
                                // every thread.
                                SmsEvents.ThreadEvents.SelectionEvents.DeselectedAll
                            } else {
                                SmsEvents.ThreadEvents.SelectionEvents.SelectedAll
                            }
                        )
                    },
                    onToggleMute = {
                        val selectedThreads = state.value.threadsState.selectedThreads
                        val areAllMuted = selectedThreads.all { it.isMuted }
                        val selectedThreadIds = selectedThreads.map { it.id }

                        smsStore.dispatch(
                            if (areAllMuted) {
                                // The whole selection flips one way. Only if every selected thread
                                // is muted are they all unmuted, so a mix of 2 muted and 1 unmuted
                                // becomes 3 muted.
                                SmsEvents.ThreadEvents.MuteEvents.Unmuted(selectedThreadIds)
                            } else {
                                SmsEvents.ThreadEvents.MuteEvents.Muted(selectedThreadIds)
                            }
                        )
                        smsStore.dispatch(SmsEvents.ThreadEvents.SelectionEvents.CancelledSelectionMode)
                    },
                    onTogglePin = {
                        val selectedThreads = state.value.threadsState.selectedThreads
                        val areAllPinned = selectedThreads.all { it.isPinned }
                        val selectedThreadIds = selectedThreads.map { it.id }

                        smsStore.dispatch(
                            if (areAllPinned) {
                                // Pinning follows the mute rule. An empty selection counts as all
                                // pinned and sends Unpinned with an empty list.
                                SmsEvents.ThreadEvents.PinEvents.Unpinned(selectedThreadIds)
                            } else {
                                SmsEvents.ThreadEvents.PinEvents.Pinned(selectedThreadIds)
                            }
                        )
                        smsStore.dispatch(SmsEvents.ThreadEvents.SelectionEvents.CancelledSelectionMode)
                    },
                    onToggleArchive = {
                        // Archiving is only possible while the app is the default SMS app
                        if (DefaultSmsStatusStore.currentState.isDefaultSms) {
                            val selectedThreads = state.value.threadsState.selectedThreads
                            val areAllArchived = selectedThreads.all { it.isArchived }
                            val selectedThreadIds = selectedThreads.map { it.id }
                            smsStore.dispatch(
                                if (areAllArchived) {
                                    SmsEvents.ThreadEvents.ArchiveEvents.Unarchive(selectedThreadIds)
                                } else {
                                    SmsEvents.ThreadEvents.ArchiveEvents.Archive(selectedThreadIds)
                                }
                            )
                            smsStore.dispatch(SmsEvents.ThreadEvents.SelectionEvents.CancelledSelectionMode)
                        } else {
                            // Without default-SMS status, no archive event is sent and selection
                            // mode is kept. The rationale event goes to a separate store.
                            DefaultSmsStatusStore.dispatch(DefaultSmsStatusStoreEvent.ShowDefaultSmsRationale)
                        }
                    },
                    onToggleLock = {
                        val selectedThreads = state.value.threadsState.selectedThreads
                        val areAllLocked = selectedThreads.all { it.isLocked }
                        val selectedThreadIds = selectedThreads.map { it.id }
                        smsStore.dispatch(
                            if (areAllLocked) {
                                // Locking is dispatched as a request rather than a direct change.
                                // It follows the same all-or-nothing rule as mute.
                                SmsEvents.ThreadEvents.ThreadLockEvents.UnlockRequested(
                                    selectedThreadIds
                                )
                            } else {
                                SmsEvents.ThreadEvents.ThreadLockEvents.LockRequested(
                                    selectedThreadIds
                                )
                            }
                        )
                        smsStore.dispatch(SmsEvents.ThreadEvents.SelectionEvents.CancelledSelectionMode)
                    },
                    onDelete = {
                        smsStore.dispatch(SmsEvents.ThreadEvents.DeleteEvents.Initiated)
                    },
                    onCancelSelectionMode = {
                        smsStore.dispatch(
                            SmsEvents.ThreadEvents.SelectionEvents.CancelledSelectionMode
                        )
                    }
                )
            )
            // The delete asked for above is confirmed here, as the call log's selection header does.
            SmsThreadDeleteConfirmation.DeleteConfirmationDialog(smsStore)
        }
    }
}
