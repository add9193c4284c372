/*
 * Turns SMS screen events into new SmsState values, in the style of a Redux reducer: reduce casts
 * the incoming State and Event to SmsState and SmsEvents, routes each event by its group and
 * returns a copy in which only the affected part is replaced. Category events change
 * categoriesState: loading, the edit dialog, delete confirmation, the thread-list editor and the
 * long-press menu. Thread events change threadsState and the selection-mode flag, and lock events
 * change smsPageLocked. reduce hands block, archive, thread-lock and data-load events to
 * reduceBlock, reduceArchive, reduceThreadLock and applyDataLoad. The object holds no fields, so
 * every result comes only from the state and event passed in.
 */
package com.jalvelio.ephone.modules.sms.application.sms

import optional.Empty
import optional.Loaded
import optional.toOptional
import app.data.state.LoadEvent
import eltador.DeleteSelectedState
import app.sms.flow.EditCategoryState
import app.sms.flow.SmsCategoryThreadListEditorState
import app.sms.flow.SmsLockState
import app.sms.flow.SmsState
import app.sms.flow.SmsThreadsState
import app.message.state.SmsThread
import redux.Event
import redux.Reducer
import redux.State

/**
 * Stateless reducer object; the same input state and event always produce the same output, so it
 * can be called repeatedly or replayed.
 */
object SmsReducer : Reducer<State, Event> {

    /**
     * Works on a local copy s that each branch reassigns through data-class copy calls, so the
     * caller's state object is never changed in place and the final s is returned.
     */
    override fun reduce(state: State, event: Event): State {
        // The cast assumes the store holds an SmsState and only SmsEvents reach this reducer; any
        // other type makes the casts throw ClassCastException.
        var s = state as SmsState
        when (val event = event as SmsEvents) {

            // region categories
            is SmsEvents.CategoryEvents.LoadCategoriesEvents -> {
                // Loading sets isLoading and leaves the current categories visible. Success
                // replaces the list and clears the flag, and failure clears the flag and records
                // the failure. loadFailure is never reset here, so a later success keeps the old
                // failure value.
                when (event) {
                    is SmsEvents.CategoryEvents.LoadCategoriesEvents.Requested -> {
                        s = s.copy(
                            categoriesState = s.categoriesState.copy(isLoading = true)
                        )
                    }

                    is SmsEvents.CategoryEvents.LoadCategoriesEvents.Succeeded -> {
                        s = s.copy(
                            categoriesState = s.categoriesState.copy(
                                categories = event.categories,
                                isLoading = false,
                            )
                        )
                    }

                    is SmsEvents.CategoryEvents.LoadCategoriesEvents.Failed -> {
                        s = s.copy(
                            categoriesState = s.categoriesState.copy(
                                isLoading = false,
                                loadFailure = event.failure.toOptional(),
                            )
                        )
                    }
                }
            }

            is SmsEvents.CategoryEvents.EditCategoryEvents -> {
                val es = s.categoriesState
                // Every branch returns a new categoriesState, which is written back into s once
                // after the when.
                val editCategoryState = when (val _event = event) {

                    is SmsEvents.CategoryEvents.EditCategoryEvents.Opened -> es.copy(
                        menuExpandedCategoryId = Empty,
                        editCategoryState = Loaded(EditCategoryState(
                            id = _event.id,
                            categoryName = _event.name ?: "",
                            categoryIcon = _event.icon,
                        ))
                    )

                    // Dropping the dialog state discards any unsaved name or icon changes.
                    SmsEvents.CategoryEvents.EditCategoryEvents.Cancelled -> es.copy(editCategoryState = Empty)

                    is SmsEvents.CategoryEvents.EditCategoryEvents.IconChanged -> es.copy(
                        editCategoryState = es.editCategoryState.map { it.copy(categoryIcon = _event.icon) }
                    )

                    is SmsEvents.CategoryEvents.EditCategoryEvents.NameInputChanged -> es.copy(
                        editCategoryState = es.editCategoryState.map { it.copy(categoryName = _event.name) }
                    )

                    is SmsEvents.CategoryEvents.EditCategoryEvents.SaveRequested -> es.copy(
                        editCategoryState = es.editCategoryState.map { it.copy(isSaving = true) }
                    )

                    is SmsEvents.CategoryEvents.EditCategoryEvents.SaveSucceeded -> {
                        // The dialog is closed by setting it to Empty; it is not restored to any
                        // earlier state.
                        val previous = Empty
                        // Upsert by id: an unknown id is appended at the end, and a known id is
                        // replaced in place so tab order is kept. For example, with [A, B] a
                        // result with a new id C gives [A, B, C], while a result with id B gives
                        // [A, B'].
                        val updatedCategories = if (es.categories.none { it.id == _event.result.id }) {
                            es.categories + _event.result
                        } else {
                            es.categories.map {
                                if (it.id == _event.result.id) _event.result else it
                            }
                        }
                        es.copy(
                            editCategoryState = previous,
                            categories = updatedCategories,
                            // After save, select the created/updated category tab
                            selectedCategoryId = _event.result.id,
                        )
                    }

                    is SmsEvents.CategoryEvents.EditCategoryEvents.SaveFailed -> es.copy(
                        editCategoryState = es.editCategoryState.map { it.copy(isSaving = false) }
                    )

                    else -> es

                }
                s = s.copy(categoriesState = editCategoryState)
            }

            is SmsEvents.CategoryEvents.DeleteEvents -> {
                val es = s.categoriesState
                val deleteCategoryState = when (event) {

                    is SmsEvents.CategoryEvents.DeleteEvents.Requested -> {
                        // Requesting a delete also closes the long-press menu and records which
                        // category awaits confirmation.
                        es.copy(
                            menuExpandedCategoryId = Empty,
                            deletingCategoryId = Loaded(event.id)
                        )
                    }

                    is SmsEvents.CategoryEvents.DeleteEvents.Confirmed -> es.copy(
                        deletingCategoryId = Empty,
                        // If the deleted category was selected, fall back to the previous one or "All".
                        selectedCategoryId =
                            if (es.selectedCategoryId == event.id) {
                                // Example: with categories [A, B, C] and B selected, deleting B
                                // gives idx 1 and selects A. Deleting A gives idx 0, and an id not
                                // in the list gives -1, and both select "All". If Removed had
                                // already dropped the category, the index would be -1 and the
                                // selection would fall back to "All".
                                val idx = es.categories.indexOfFirst { it.id == event.id }
                                val fallback = when {
                                    idx <= 0 -> "All"
                                    else -> es.categories[idx - 1].id
                                }
                                fallback
                            } else es.selectedCategoryId
                    )

                    // Cancelling only clears the pending id; the category list and the selection
                    // are unchanged.
                    SmsEvents.CategoryEvents.DeleteEvents.Cancelled -> es.copy(deletingCategoryId = Empty)

                    // Remove from local categories list
                    is SmsEvents.CategoryEvents.DeleteEvents.Removed -> {
                        // Removing an id that is not in the list leaves the list as it was.
                        es.copy(
                            categories = es.categories.filterNot { it.id == event.id }
                        )
                    }
                }
                s = s.copy(categoriesState = deleteCategoryState)
            }

            is SmsEvents.CategoryEvents.ThreadListEditorEvents -> {
                val es = s.categoriesState
                val mEditorState = when (event) {

                    is SmsEvents.CategoryEvents.ThreadListEditorEvents.Opened -> {
                        // Opened expects the category to be in the loaded list; if it is missing,
                        // the !! throws. The editor starts with that category's current thread ids
                        // as a set, so duplicate ids in threadIds collapse.
                        es.copy(
                            threadsListEditorState = Loaded(SmsCategoryThreadListEditorState(
                                selectedThreads = es.categories.firstOrNull { it.id == event.categoryId }!!
                                    .threadIds.toSet(),
                                categoryId = event.categoryId,
                                isUpdating = false,
                            ))
                        )
                    }

                    SmsEvents.CategoryEvents.ThreadListEditorEvents.Cancelled -> {
                        es.copy(threadsListEditorState = Empty)
                    }

                    is SmsEvents.CategoryEvents.ThreadListEditorEvents.UpdateRequested -> {
                        // Marks the editor busy while the update runs; the editor stays open until
                        // Updated or Cancelled replaces it with Empty.
                        es.copy(threadsListEditorState =
                            es.threadsListEditorState.map { it.copy(isUpdating = true) }
                        )
                    }

                    is SmsEvents.CategoryEvents.ThreadListEditorEvents.Deselected -> {
                        // Set subtraction and addition make Deselected and Selected idempotent:
                        // deselecting an absent id or selecting a present one changes nothing.
                        // Both are ignored when no editor is open.
                        es.copy(
                            threadsListEditorState = es.threadsListEditorState.map {
                                it.copy(selectedThreads = it.selectedThreads - event.threadId)
                            })
                    }

                    is SmsEvents.CategoryEvents.ThreadListEditorEvents.Selected -> {
                        es.copy(
                            threadsListEditorState = es.threadsListEditorState.map {
                                it.copy(selectedThreads = it.selectedThreads + event.threadId)
                            })
                    }

                    is SmsEvents.CategoryEvents.ThreadListEditorEvents.Updated -> {
                        // The server's category replaces the local one with the same id and the
                        // editor closes. If no category has that id, the list is left as it was
                        // and the category is not added.
                        es.copy(
                            threadsListEditorState = Empty,
                            categories = es.categories.map {
                                if (it.id == event.smsCategory.id)
                                    event.smsCategory else it
                            }
                        )
                    }
                }
                s = s.copy(categoriesState = mEditorState)
            }

            is SmsEvents.CategoryEvents.SelectedCategory -> {
                // Any id is accepted as the selection, including "All"; the reducer does not check
                // it against the list.
                s = s.copy(
                    categoriesState = s.categoriesState.copy(selectedCategoryId = event.id)
                )
            }

            is SmsEvents.CategoryEvents.LongPressed -> {
                val es = s.categoriesState
                // Only one category menu can be open at a time, since a long press overwrites the
                // previous id.
                s = s.copy(
                    categoriesState = es.copy(
                        menuExpandedCategoryId = Loaded(event.id)
                    )
                )
            }

            is SmsEvents.CategoryEvents.DismissedMenu -> {
                val es = s.categoriesState
                s = s.copy(
                    categoriesState = es.copy(
                        menuExpandedCategoryId = Empty
                    )
                )
            }

            is SmsEvents.CategoryEvents.CategoriesReordered -> TODO()
            is SmsEvents.CategoryEvents.CategoryRemoved -> TODO()
            // endregion

            // region threads
            is SmsEvents.ThreadEvents.SelectionEvents -> {
                // threadsState is read once before the when, and each branch builds its changes
                // from that snapshot.
                val threadsState = s.threadsState
                when (event) {
                    SmsEvents.ThreadEvents.SelectionEvents.CancelledSelectionMode -> {
                        // Leaving selection mode also clears the selected ids, so the next
                        // selection starts from nothing.
                        s = s.copy(
                            isInSelectionMode = false,
                            threadsState = threadsState.copy(selectedThreadIds = setOf())
                        )
                    }

                    is SmsEvents.ThreadEvents.SelectionEvents.Deselected -> {
                        s = s.copy(threadsState = threadsState.copy(
                            selectedThreadIds = threadsState.selectedThreadIds - event.threadId
                        ))
                        // Read from s after the copy so the flag reflects the set after removal;
                        // deselecting the last thread ends selection mode.
                        s = s.copy(isInSelectionMode = s.threadsState.selectedThreadIds.isNotEmpty())
                    }

                    SmsEvents.ThreadEvents.SelectionEvents.DeselectedAll -> {
                        // Unlike Deselected, this clears the set but leaves isInSelectionMode as
                        // it was.
                        s = s.copy(threadsState = threadsState.copy(
                            selectedThreadIds = setOf()
                        ))
                    }

                    is SmsEvents.ThreadEvents.SelectionEvents.Selected -> {
                        // Any single selection turns selection mode on.
                        s = s.copy(threadsState = threadsState.copy(
                            selectedThreadIds = threadsState.selectedThreadIds + event.threadId
                        ), isInSelectionMode = true)
                    }

                    SmsEvents.ThreadEvents.SelectionEvents.SelectedAll -> {
                        // Selects the id of every thread in the loaded list, whatever its pinned,
                        // muted, archived or blocked flags.
                        s = s.copy(threadsState = threadsState.copy(
                            selectedThreadIds = threadsState.threads.map { it.id }.toSet()
                        ), isInSelectionMode = true)
                    }
                }

            }

            is SmsEvents.ThreadEvents.PinEvents -> {
                // Each branch below rebuilds the thread list in its original order and length,
                // changing only threads whose id is in event.ids. Ids that match no thread are
                // ignored.
                val threadsState = s.threadsState
                val threads = threadsState.threads
                val updatedThreads = mutableListOf<SmsThread>()
                when (event) {
                    is SmsEvents.ThreadEvents.PinEvents.Pinned -> {
                        for (thread in threads) {
                            updatedThreads.add(
                                if (thread.id in event.ids)
                                    thread.copy(isPinned = true) else thread
                            )
                        }
                    }

                    is SmsEvents.ThreadEvents.PinEvents.Unpinned -> {
                        for (thread in threads) {
                            updatedThreads.add(
                                if (thread.id in event.ids)
                                    thread.copy(isPinned = false) else thread
                            )
                        }
                    }

                    is SmsEvents.ThreadEvents.PinEvents.Toggle -> {
                        // Toggle flips each matching thread on its own. For example, if one thread
                        // is pinned and one is not and both are toggled, the first becomes
                        // unpinned and the second pinned.
                        for (thread in threads) {
                            updatedThreads.add(
                                if (thread.id in event.ids)
                                    thread.copy(isPinned = !thread.isPinned)
                                else thread
                            )
                        }
                    }
                }

                s = s.copy(
                    threadsState = threadsState.copy(threads = updatedThreads)
                )
            }

            is SmsEvents.ThreadEvents.MuteEvents -> {
                // Mirrors the pin handling above for the isMuted flag, with the same
                // order-preserving rebuild and per-thread toggle.
                val threadsState = s.threadsState
                val threads = threadsState.threads
                val updatedThreads = mutableListOf<SmsThread>()
                when (event) {
                    is SmsEvents.ThreadEvents.MuteEvents.Muted -> {
                        for (thread in threads) {
                            updatedThreads.add(
                                if (thread.id in event.ids)
                                    thread.copy(isMuted = true) else thread
                            )
                        }
                    }

                    is SmsEvents.ThreadEvents.MuteEvents.Unmuted -> {
                        for (thread in threads) {
                            updatedThreads.add(
                                if (thread.id in event.ids)
                                    thread.copy(isMuted = false) else thread
                            )
                        }
                    }

                    is SmsEvents.ThreadEvents.MuteEvents.Toggle -> {
                        for (thread in threads) {
                            updatedThreads.add(
                                if (thread.id in event.ids)
                                    thread.copy(isMuted = !thread.isMuted)
                                else thread
                            )
                        }
                    }
                }

                s = s.copy(
                    threadsState = threadsState.copy(threads = updatedThreads)
                )
            }

            is SmsEvents.ThreadEvents.BlockEvents -> {
                // Block, archive and thread-lock events are handled by the helper methods below,
                // which return a whole new SmsState.
                s = reduceBlock(s, event)
            }

            is SmsEvents.ThreadEvents.ArchiveEvents -> {
                s = reduceArchive(s, event)
            }

            is SmsEvents.ThreadEvents.ThreadLockEvents -> {
                s = reduceThreadLock(s, event)
            }

            is SmsEvents.ThreadEvents.DeleteEvents -> {
                // Delete dialog flow: Initiated shows it in its default state, and Confirmed
                // switches it to the deleting state. Cancelled, Failed and Succeeded all remove
                // it. Only Succeeded also leaves selection mode, and it does not clear
                // selectedThreadIds or remove threads from the list.
                val threadsState = s.threadsState
                when (event) {
                    SmsEvents.ThreadEvents.DeleteEvents.Cancelled -> {
                        s = s.copy(
                            threadsState = threadsState.copy(
                                deleteSelectedState = Empty
                            )
                        )
                    }

                    SmsEvents.ThreadEvents.DeleteEvents.Confirmed -> {
                        s = s.copy(
                            threadsState = threadsState.copy(
                                deleteSelectedState = Loaded(
                                    DeleteSelectedState(
                                        isDeleting = true
                                    )
                                )
                            )
                        )
                    }

                    is SmsEvents.ThreadEvents.DeleteEvents.Failed -> {
                        s = s.copy(
                            threadsState = threadsState.copy(
                                deleteSelectedState = Empty
                            )
                        )
                    }

                    SmsEvents.ThreadEvents.DeleteEvents.Initiated -> {
                        s = s.copy(
                            threadsState = threadsState.copy(
                                deleteSelectedState = Loaded(
                                    DeleteSelectedState()
                                )
                            )
                        )
                    }

                    SmsEvents.ThreadEvents.DeleteEvents.Succeeded -> {
                        s = s.copy(
                            isInSelectionMode = false,
                            threadsState = threadsState.copy(
                                deleteSelectedState = Empty
                            )
                        )
                    }
                }
            }

            is SmsEvents.ThreadEvents.DataLoadEvents -> {
                val currentThreadsState = s.threadsState
                // Only threadsState changes; applyDataLoad decides how from the wrapped load
                // event.
                s = s.copy(threadsState = applyDataLoad(currentThreadsState, event.value))
            }
            // endregion


            // region locks
            is SmsEvents.LockEvents.LockSmsPage -> {
                // Page lock and unlock set an explicit Loaded value. The requested and setting
                // events below do not change state in this reducer.
                s = s.copy(smsPageLocked = Loaded(true))
            }

            is SmsEvents.LockEvents.LockSmsPageRequested -> {}
            is SmsEvents.LockEvents.SetLockSmsSetting -> {}

            is SmsEvents.LockEvents.UnlockSmsPage -> {
                s = s.copy(smsPageLocked = Loaded(false))
            }

            is SmsEvents.LockEvents.UnlockSmsPageRequested -> {}
            // endregion
        }
        return s
    }

    /**
     * Builds a new thread list with isBlocked set, cleared or flipped for the matching ids. For
     * Block and Unblock, event.ids goes through orEmpty, so a null id collection changes no
     * thread. Toggle uses event.ids directly.
     */
    fun reduceBlock(state: SmsState, event: SmsEvents.ThreadEvents.BlockEvents): SmsState {
        val threadsState = state.threadsState
        val threads = threadsState.threads
        val updatedThreads = mutableListOf<SmsThread>()
        val res = when (event) {
            is SmsEvents.ThreadEvents.BlockEvents.Block -> {
                for (thread in threads) {
                    updatedThreads.add(
                        if (thread.id in event.ids.orEmpty())
                            thread.copy(isBlocked = true) else thread
                    )
                }
                state.copy(threadsState = threadsState.copy(threads = updatedThreads))
            }

            is SmsEvents.ThreadEvents.BlockEvents.Unblock -> {
                for (thread in threads) {
                    updatedThreads.add(
                        if (thread.id in event.ids.orEmpty())
                            thread.copy(isBlocked = false) else thread
                    )
                }
                state.copy(threadsState = threadsState.copy(threads = updatedThreads))
            }

            is SmsEvents.ThreadEvents.BlockEvents.Toggle -> {
                for (thread in threads) {
                    updatedThreads.add(
                        if (thread.id in event.ids)
                            thread.copy(isBlocked = !thread.isBlocked)
                        else thread
                    )
                }
                state.copy(threadsState = threadsState.copy(threads = updatedThreads))
            }
        }
        return res
    }

    /**
     * Works like reduceBlock for isArchived. Here Archive and Unarchive use event.ids directly,
     * and Toggle goes through orEmpty.
     */
    fun reduceArchive(state: SmsState, event: SmsEvents.ThreadEvents.ArchiveEvents): SmsState {
        val threadsState = state.threadsState
        val threads = threadsState.threads
        val updatedThreads = mutableListOf<SmsThread>()
        val res = when (event) {
            is SmsEvents.ThreadEvents.ArchiveEvents.Archive -> {
                for (thread in threads) {
                    updatedThreads.add(
                        if (thread.id in event.ids)
                            thread.copy(isArchived = true) else thread
                    )
                }
                state.copy(threadsState = threadsState.copy(threads = updatedThreads))
            }

            is SmsEvents.ThreadEvents.ArchiveEvents.Unarchive -> {
                for (thread in threads) {
                    updatedThreads.add(
                        if (thread.id in event.ids)
                            thread.copy(isArchived = false) else thread
                    )
                }
                state.copy(threadsState = threadsState.copy(threads = updatedThreads))
            }

            is SmsEvents.ThreadEvents.ArchiveEvents.Toggle -> {
                for (thread in threads) {
                    updatedThreads.add(
                        if (thread.id in event.ids.orEmpty())
                            thread.copy(isArchived = !thread.isArchived)
                        else thread
                    )
                }
                state.copy(threadsState = threadsState.copy(threads = updatedThreads))
            }
        }
        return res
    }

    /**
     * Handles thread locking and the lock disclaimer dialog state in smsLockState.
     */
    fun reduceThreadLock(state: SmsState, event: SmsEvents.ThreadEvents.ThreadLockEvents): SmsState {
        return when (event) {
            is SmsEvents.ThreadEvents.ThreadLockEvents.Lock -> {
                val threadsState = state.threadsState
                val threads = threadsState.threads
                // map keeps the list order and size and only marks matching threads as locked.
                val updatedThreads = threads.map { thread ->
                    if (thread.id in event.ids) thread.copy(isLocked = true) else thread
                }
                // A completed lock resets smsLockState to its defaults, which clears the pending
                // ids and hides the disclaimer.
                state.copy(
                    threadsState = threadsState.copy(threads = updatedThreads),
                    smsLockState = SmsLockState()
                )
            }

            is SmsEvents.ThreadEvents.ThreadLockEvents.LockRequested -> {
                // The pending ids and the dialog flag replace any earlier request. The dialog is
                // shown only while deleteFromPlatform is still to be chosen (the selection bar's request; the dialog's
                // confirm carries the choice).
                state.copy(
                    smsLockState = SmsLockState(
                        locking = event.ids,
                        disclaimerVisible = event.deleteFromPlatform.isEmpty()
                    )
                )
            }

            is SmsEvents.ThreadEvents.ThreadLockEvents.HideLockDisclaimerDialog -> {
                // Closing the dialog keeps the pending ids, so a later Lock can still act on them.
                state.copy(
                    smsLockState = SmsLockState(
                        locking = state.smsLockState.locking,
                        disclaimerVisible = false
                    )
                )
            }

            is SmsEvents.ThreadEvents.ThreadLockEvents.Unlock -> {
                val threadsState = state.threadsState
                val threads = threadsState.threads
                val updatedThreads = threads.map { thread ->
                    if (thread.id in event.ids) thread.copy(isLocked = false) else thread
                }
                // Unlock changes only the thread flags and leaves smsLockState untouched, and
                // UnlockRequested below returns the state unchanged.
                state.copy(threadsState = threadsState.copy(threads = updatedThreads))
            }

            is SmsEvents.ThreadEvents.ThreadLockEvents.UnlockRequested -> state
        }
    }

    /**
     * ObserveRequested sets isLoading. DataChanged replaces the whole thread list and clears
     * isLoading. Refreshed clears only isRefreshing, and none of these events sets isRefreshing to
     * true.
     */
    fun applyDataLoad(threadsState: SmsThreadsState, event: LoadEvent<List<SmsThread>>): SmsThreadsState =
        when (event) {
            is LoadEvent.ObserveRequested -> threadsState.copy(isLoading = true)
            is LoadEvent.DataChanged -> threadsState.copy(threads = event.data, isLoading = false)
            is LoadEvent.Refreshed -> threadsState.copy(isRefreshing = false)
        }
}
