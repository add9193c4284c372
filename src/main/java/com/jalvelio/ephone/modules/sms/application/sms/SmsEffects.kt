package com.jalvelio.ephone.modules.sms.application.sms

import analytics.EventFlowSource
import app.sms.flow.*
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import org.koin.java.KoinJavaComponent

/**
 * Turns the SmsStore event stream into SmsEvents. Each filter flow picks its own events from the
 * stream, and each mapper always returns a value, so mapNotNull drops nothing the filter passed.
 */
object SmsEffects : EventFlowSource {
    override fun getEventFlow(): Flow<SmsEvents> {
        // SmsStore is looked up on every call, so it must be registered in Koin before
        // getEventFlow runs.
        val store = KoinJavaComponent.getKoin().get<SmsStore>()
        val events = store.eventFlow
        // merge collects every source at once. Output order follows emission timing, not the order
        // in this list, and nothing is deduplicated: an event matched by two filters comes out
        // twice.
        return merge(
            SelectedCategoryFlow(events).mapNotNull { SmsEvents.SelectedCategory(it.categoryId) },
            CategoryRemovedFlow(events).mapNotNull { SmsEvents.CategoryRemoved(it.categoryId) },
            CategoriesReorderedFilter(events).mapNotNull {
                // Passes both indices and the category list through unchanged.
                SmsEvents.CategoriesReordered(
                    it.oldIndex, it.newIndex, it.categories
                )
            },
            LongPressedFilter(events).mapNotNull { SmsEvents.LongPressed(it.categoryId) },
            DismissedMenuFlow2(events).mapNotNull { SmsEvents.DismissedMenu(it.categoryId) },
            FilterDeleteRequestedFlow(events).mapNotNull {
                // The delete request and the confirm both carry id and name, so the name can be
                // shown without a state lookup.
                SmsEvents.DeleteRequested(
                    it.categoryId,
                    it.categoryName
                )
            },
            CategoryCancelledFlow(events).mapNotNull {
                // CancelledFlow2 below maps to this same event type, so one cancel matched by both
                // sources is emitted twice.
                SmsEvents.CategoryRenaming.CancelledEvent(
                    it.categoryId
                )
            },
            DeleteConfirmedFilter(events).mapNotNull {
                SmsEvents.DeleteConfirmed(
                    it.categoryId,
                    it.categoryName
                )
            },
            FilteredDeleteFlow(events).mapNotNull { SmsEvents.RemovedCategory(it.categoryId) },
            EditCategoryOpenedFlow2(events).mapNotNull {
                SmsEvents.CategoryRenaming.EditCategoryOpened(
                    it.categoryId,
                    it.categoryName
                )
            },
            CancelledEventFlow(events).mapNotNull { SmsEvents.CreateCategory.CancelledCategory },
            SaveRequestedFlow2(events).mapNotNull {
                SmsEvents.CreateCategory.SaveRequested(
                    it.categoryName
                )
            },
            SaveFailedFlow2(events).mapNotNull { SmsEvents.CreateCategory.SaveFailed },
            SaveSucceededFlow2(events).mapNotNull { SmsEvents.CreateCategory.SaveSucceeded },
            OpenedFilter(events).mapNotNull { SmsEvents.ThreadListOpened(it.threadId) },
            UpdateRequestedFlow2(events).mapNotNull {
                SmsEvents.CategoryRenaming.UpdateRequested(
                    it.categoryId,
                    it.categoryName
                )
            },
            CancelledFlow2(events).mapNotNull { SmsEvents.CategoryRenaming.CancelledEvent(it.categoryId) },
            ThreadListUpdatedFilter(events).mapNotNull {
                // Yields a category event, not a thread event: it carries a category id and name.
                SmsEvents.CategoryUpdated(
                    it.categoryId,
                    it.categoryName
                )
            },
            SmsSelectedFilterFlow(events).mapNotNull { SmsEvents.SmsSelection.Selected(it.threadId) },
            DeselectedFilterFlow(events).mapNotNull {
                // Single-thread selection events carry the thread id; select-all, deselect-all and
                // cancel carry none.
                SmsEvents.SmsSelection.Deselected(
                    it.threadId
                )
            },
            SelectedAllFilterFlow(events).mapNotNull { SmsEvents.SmsSelection.SelectedAll },
            DeselectedAllFlow2(events).mapNotNull { SmsEvents.SmsSelection.DeselectedAll },
            CancelledSelectionFlow(events).mapNotNull { SmsEvents.SmsSelection.CancelledEvent },
            PinnedFilter(events).mapNotNull { SmsEvents.SmsSelection.Pinned(it.threadId) },
            UnpinnedEventFlow2(events).mapNotNull {
                SmsEvents.SmsSelection.Unpinned(
                    it.threadId
                )
            },
            PinToggleFlow(events).mapNotNull { SmsEvents.SmsSelection.ToggleEvent(it.threadId) },
            MutedEventFlow(events).mapNotNull { SmsEvents.SmsSelection.Archived(it.threadId) },
            FilterUnmutedFlow(events).mapNotNull { SmsEvents.SmsSelection.Unmuted(it.threadId) },
            MuteToggleFlow(events).mapNotNull { SmsEvents.SmsSelection.MuteToggle(it.threadId) },
            BlockFilter(events).mapNotNull { SmsEvents.SmsSelection.BlockEvent(it.threadId) },
            FilteredUnblockFlow(events).mapNotNull { SmsEvents.SmsSelection.Unblock(it.threadId) },
            ToggleEventsFlow(events).mapNotNull {
                SmsEvents.SmsSelection.BlockToggle(it.threadId)
            },
            ArchiveEventsFlow(events).mapNotNull { SmsEvents.SmsSelection.Archive },
            UnarchiveFlow(events).mapNotNull { SmsEvents.SmsSelection.Unarchive },
            ArchiveToggleFlow2(events).mapNotNull {
                // Only the toggle carries a thread id; plain archive and unarchive act on the
                // current selection as objects.
                SmsEvents.SmsSelection.ArchiveToggle(
                    it.threadId
                )
            },
            DeleteInitiatedFlow2(events).mapNotNull {
                SmsEvents.SmsSelection.DeleteInitiated(
                    it.threadId
                )
            },
            DeleteCancelledFlow2(events).mapNotNull { SmsEvents.SmsSelection.DeleteCancelled },
            DeleteConfirmedFlow2(events).mapNotNull {
                // Thread deletion carries the id on initiate and confirm; cancel, success and
                // failure carry none.
                SmsEvents.SmsSelection.DeleteConfirmed(
                    it.threadId
                )
            },
            DeleteSucceededFlow2(events).mapNotNull { SmsEvents.SmsSelection.DeleteSucceeded },
            DeleteFailedFlow(events).mapNotNull { SmsEvents.SmsSelection.DeleteFailed },
            HideLockDisclaimerFilter(events).mapNotNull { SmsEvents.LockEvents.HideDisclaimer },
            LockRequestedFilter(events).mapNotNull { SmsEvents.LockEvents.LockRequested },
            SmsLockFilterFlow(events).mapNotNull { SmsEvents.LockEvents.LockSms(it.threadId) },
            UnlockRequestedFlow(events).mapNotNull { SmsEvents.LockEvents.UnlockRequested },
            UnlockFilterFlow(events).mapNotNull { SmsEvents.LockEvents.Unlock },
            SetLockSettingFlow(events).mapNotNull { SmsEvents.LockEvents.SetLockSetting(it.isEnabled) },
            LockPageRequestedFlow(events).mapNotNull { SmsEvents.LockEvents.LockSmsPage },
            UnlockRequestedFlow2(events).mapNotNull { SmsEvents.LockEvents.UnlockSmsPage },
            UnlockedSmsFilter(events).mapNotNull { SmsEvents.LockEvents.UnlockedSms(it.thread) },
            UnlockEventFlow2(events).mapNotNull { SmsEvents.UnlockPage.Unlock },
        )
    }
}
