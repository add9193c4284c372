/*
 * Builds the analytics stream for the SMS message screen from the SmsMessageStore's event stream.
 * One filter flow per event kind feeds one mapping flow, and all the mapping flows are merged into
 * the returned flow. merge starts collecting its branches only when the result is collected, then
 * runs them concurrently. Output order therefore follows arrival time, not the order of the list.
 */
package com.jalvelio.ephone.modules.sms.application.smsMessage

import flow.collect.ActionFlow
import analytics.EventFlowSource
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext
import app.sms.flow2.*

object SmsMessageEffectsProvider : EventFlowSource {
    // debounce is a preview API, hence the opt-in. QueryChanged and ThreadDraftChanged events pass
    // only after 1000 ms with no newer event of the same kind. Changes at 0, 400 and 900 ms
    // therefore yield only the 900 ms one, at 1900 ms. No other branch is debounced here.
    @OptIn(FlowPreview::class)
    override fun getEventFlow(): ActionFlow {
        // The store is looked up in Koin's global context on every call, so Koin must be started
        // first or GlobalContext.get() throws IllegalStateException. Every branch below reads this
        // same eventFlow.
        val events = GlobalContext.get().get<SmsMessageStore>().eventFlow
        // Each event type is picked out of the store's stream and mapped to its analytics command;
        // typing-driven events are debounced
        return merge(
            AnnotatedTextClickFlow(AnnotatedTextClickedFlow(events)),
            QueryChangedFlow(QueryChangedFilterFlow(events).debounce(1000L)),
            SearchOpenedLogFlow(SearchOpenedFlow(events)),
            SearchClosedFlow(SearchClosedFilterFlow(events)),
            SearchClearedFlow(SearchClearedFilterFlow(events)),
            SearchRequestedFlow(SearchRequestedFilterFlow(events)),
            SearchCompletedFlow(SearchCompletedFilterFlow(events)),
            SearchNextSelectedFlow(SearchResultNextSelectedFlow(events)),
            SearchResultPrevFlow(SearchResultPrevSelectedFlow(events)),
            DeleteInitiatedFlow(DeleteInitiatedFilterFlow(events)),
            DeleteConfirmedFlow(DeleteConfirmedFilterFlow(events)),
            DeleteCancelledFlow(CancelledFlow(events)),
            DeleteSucceededFlow(DeleteSucceededFilterFlow(events)),
            DeleteFailedEventFlow(DeleteFailedFlow(events)),
            SelectedEventFlow(SelectedFlow(events)),
            DeselectedLogFlow(DeselectedFlow(events)),
            SelectedAllLogFlow(SelectedAllEventFlow(events)),
            DeselectedAllFlow(DeselectedAllFilterFlow(events)),
            CancelledSelectionFlow(CancelledSelectionFilterFlow(events)),
            CopySelectedEventFlow(CopySelectedFlow(events)),
            ForwardSelectedLogFlow(ForwardSelectedFlow(events)),
            TranslateRequestFlow(TranslateSelectedFlow(events)),
            ShowAvailableLanguageListFlow(TranslationLanguageFlow(events)),
            TranslationSuccessfulFlow(TranslationSuccessfulFilterFlow(events)),
            LanguageListFlow(ShowLanguageListFlow(events)),
            HideAvailableLanguageListFlow(HideLanguageListEventFlow(events)),
            ShowAttachmentMenuEventFlow(ShowAttachmentMenuFlow(events)),
            HideAttachmentMenuFlow(HideAttachmentMenuFilterFlow(events)),
            ShowGifMenuFlow(ShowGifMenuFilterFlow(events)),
            ShowStickersMenuFlow(ShowStickersFlow(events)),
            ShareLocationEventFlow(ShareLocationFlow(events)),
            ShareContactEventFlow(FilterIsInstanceFlow(events)),
            CreateThreadFlow(CreateThreadFilterFlow(events)),
            UnloadThreadFlow(UnloadThreadFilterFlow(events)),
            ScheduleMessageEventFlow(ScheduleMessageRequestFlow(events)),
            RegisterScheduleEventFlow(RegisterScheduleFlow(events)),
            DismissScheduleLogFlow(DismissScheduleFlow(events)),
            ScheduleDatePickerFlow(ToggleDatePickerFlow(events)),
            ScheduleTimePickerFlow(ToggleTimePickerFlow(events)),
            SetTempDateFlow(FilteredSmsEventFlow(events)),
            SetTempTimeLogFlow(SetTempTimeFlow(events)),
            ShowShareLocationLogFlow(ShowShareLocationFlow(events)),
            MappedEventFlow(OpenedFilterFlow(events)),
            ThreadDraftChangedEventFlow(ThreadDraftChangedFlow(events).debounce(1000L))
        )
    }
}
