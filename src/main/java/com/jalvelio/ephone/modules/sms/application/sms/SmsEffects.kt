/*
 * Builds one analytics stream from the SmsStore event flow by pairing a filter with a mapper for
 * each event kind and merging all of the results. Nothing is cached in the object. Each call looks
 * up the store and wraps its event flow anew, so the returned flow reflects whichever SmsStore
 * Koin holds at that moment. Some sources add filterIsInstance() before or after their filter.
 * Those calls take their target type from the parameter or result type the surrounding wrapper
 * expects. No event is dropped or turned into a command here beyond what each filter and mapper
 * does.
 */
package com.jalvelio.ephone.modules.sms.application.sms

import analytics.EventFlowSource
import app.sms.flow.*
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import org.koin.java.KoinJavaComponent

/**
 * Turns the SmsStore event stream into analytics log commands. Each filter flow picks its own
 * events from the stream, and its mapper turns each of them into one command.
 */
object SmsEffects : EventFlowSource {
    /**
     * Koin must already be started with an SmsStore defined, or the lookup throws before any flow
     * is built. Because merge returns a cold flow, none of the sources reads events until the
     * caller collects the result.
     */
    override fun getEventFlow(): Flow<LogEventCommand> {
        val store = KoinJavaComponent.getKoin().get<SmsStore>()
        // Every source below is given this same flow reference, so each filter picks its events
        // from one stream.
        val events = store.eventFlow
        // merge collects every source at once. Output order follows emission timing, not the order
        // in this list.
        return merge(
            SelectedCategoryFlow(SelectedCategoryFilterFlow(events)),
            CategoryRemovedMapper(CategoryRemovedFlow(events)),
            MapCategoriesReorderedFlow(CategoriesReorderedFilter(events)),
            LongPressedFlow(LongPressedFilter(events)),
            DismissedMenuFlow(DismissedMenuFilterFlow(events)),
            DeleteRequestedFlow(FilterDeleteRequestedFlow(events)),
            CancelledEventLogFlow(CategoryCancelledFlow(events.filterIsInstance()).filterIsInstance()),
            MapDeleteConfirmedFlow(DeleteConfirmedFilter(events)),
            RemovedCategoryFlow(FilteredDeleteFlow(events)),
            EditCategoryOpenedFlow(EditCategoryOpenedFilterFlow(events)),
            CancelledCategoryFlow(CancelledEventFlow(events)),
            SaveRequestedFlow(SaveRequestedFilterFlow(events.filterIsInstance())),
            SaveFailedFlow(SaveFailedFilterFlow(events)),
            SaveSucceededFlow(SaveSucceededFilterFlow(events).filterIsInstance()),
            ThreadListOpenedFlow(OpenedFilter(events)),
            UpdateRequestedFlow(UpdateRequestedFilterFlow(events)),
            CancelledFlow(CancelledFilterFlow(events)),
            CategoryUpdatedMapper(ThreadListUpdatedFilter(events)),
            SelectedEventFlow(SmsSelectedFilterFlow(events)),
            SmsDeselectedEventFlow(DeselectedFilterFlow(events)),
            SmsSelectedAllFlow(SelectedAllFilterFlow(events)),
            DeselectedAllFlow(DeselectedAllFilterFlow(events)),
            CancelledSelectionMapFlow(CancelledSelectionFlow(events)),
            PinnedEventFlow(PinnedFilterFlow(events)),
            UnpinnedEventFlow(UnpinnedEventFilterFlow(events)),
            ToggleEventFlow(PinToggleFlow(events)),
            MutedEventLogFlow(MutedEventFlow(events)),
            UnmutedFlow(FilterUnmutedFlow(events)),
            MuteToggleLogFlow(MuteToggleFlow(events.filterIsInstance()).filterIsInstance()),
            BlockEventFlow(BlockFilter(events)),
            UnblockMapFlow(FilteredUnblockFlow(events)),
            BlockToggleFlow(ToggleEventsFlow(events)),
            ArchiveFlow(ArchiveEventsFlow(events)),
            UnarchiveEventFlow(UnarchiveFlow(events)),
            ArchiveToggleFlow(ArchiveToggleFilterFlow(events)),
            DeleteInitiatedFlow(DeleteInitiatedFilterFlow(events.filterIsInstance())),
            DeleteCancelledFlow(DeleteCancelledFilterFlow(events)),
            DeleteConfirmedFlow(DeleteConfirmedFilterFlow(events).filterIsInstance()),
            DeleteSucceededFlow(DeleteSucceededFilterFlow(events)),
            DeleteFailedMapper(DeleteFailedFlow(events)),
            HideLockDisclaimerMapper(HideLockDisclaimerFilter(events)),
            LockRequestedFlow(LockRequestedFilter(events)),
            LockMapper(SmsLockFilterFlow(events)),
            SmsUnlockRequestedFlow(UnlockRequestedFlow(events)),
            UnlockEventFlow(UnlockFilterFlow(events)),
            SetLockSmsSettingFlow(SetLockSettingFlow(events)),
            LockSmsPageMapFlow(LockPageRequestedFlow(events)),
            UnlockPageEventFlow(UnlockRequestedFilterFlow(events)),
            LockSmsPageFlow(BankEventSource(events)),
            UnlockSmsPageFlow(UnlockEventFilterFlow(events)),
        )
    }
}
