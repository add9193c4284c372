package com.jalvelio.ephone.modules.sms.application.smsMessage

import flow.collect.ActionFlow
import analytics.EventFlowSource
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext
import app.sms.flow2.*

/**
 * Only the event types listed in the merge below reach the effects, so a new event type must be
 * added there. Every branch collects the same store stream on its own. merge runs the branches
 * concurrently, so events of different types may not keep their relative order.
 */
object SmsMessageEffectsProvider : EventFlowSource {
    /**
     * debounce needs the FlowPreview opt-in. With 1000 ms, a QueryChanged or ThreadDraftChanged
     * passes only after a full second with no newer event of that type. For example, edits at 0,
     * 400 and 900 ms emit just the last one, at 1900 ms. Each type is debounced separately, so
     * typing a query does not delay draft changes.
     */
    @OptIn(FlowPreview::class)
    override fun getEventFlow(): ActionFlow {
        // The store is fetched from the global Koin context when the flow is built, so it must
        // already be registered by then.
        val events = GlobalContext.get().get<SmsMessageStore>().eventFlow
        // Each event type is picked out of the store's stream and mapped to its analytics command;
        // typing-driven events are debounced
        return merge(
            AnnotatedTextClickFlow(AnnotatedTextClickedFlow(events)),
            QueryChangedFlow(QueryChangedFlow2(events).debounce(1000L)),
            SearchOpenedFlow2(SearchOpenedFlow(events)),
            SearchClosedFlow(SearchClosedFlow2(events)),
            SearchClearedFlow(SearchClearedFlow2(events)),
            SearchRequestedFlow(SearchRequestedFlow2(events)),
            SearchCompletedFlow(SearchCompletedFlow2(events)),
            SearchNextSelectedFlow(SearchResultNextSelectedFlow(events)),
            SearchResultPrevFlow(SearchResultPrevSelectedFlow(events)),
            DeleteInitiatedFlow(DeleteInitiatedFlow2(events)),
            DeleteConfirmedFlow(DeleteConfirmedFlow2(events)),
            DeleteCancelledFlow(CancelledFlow(events)),
            DeleteSucceededFlow(DeleteSucceededFlow2(events)),
            DeleteFailedEventFlow(DeleteFailedFlow(events)),
            SelectedEventFlow(SelectedFlow(events)),
            DeselectedLogFlow(DeselectedFlow(events)),
            SelectedAllLogFlow(SelectedAllEventFlow(events)),
            DeselectedAllFlow(DeselectedAllFlow2(events)),
            CancelledSelectionFlow(CancelledSelectionFlow2(events)),
            CopySelectedEventFlow(CopySelectedFlow(events)),
            ForwardSelectedLogFlow(ForwardSelectedFlow(events)),
            TranslateRequestFlow(TranslateSelectedFlow(events)),
            ShowAvailableLanguageListFlow(TranslationLanguageFlow(events)),
            TranslationSuccessfulFlow(TranslationSuccessfulFlow2(events)),
            LanguageListFlow(ShowLanguageListFlow(events)),
            HideAvailableLanguageListFlow(HideLanguageListEventFlow(events)),
            ShowAttachmentMenuEventFlow(ShowAttachmentMenuFlow(events)),
            HideAttachmentMenuFlow(HideAttachmentMenuFlow2(events)),
            ShowGifMenuFlow(ShowGifMenuFlow2(events)),
            ShowStickersMenuFlow(ShowStickersFlow(events)),
            ShareLocationEventFlow(ShareLocationFlow(events)),
            ShareContactEventFlow(FilterIsInstanceFlow(events)),
            CreateThreadFlow(CreateThreadFlow2(events)),
            UnloadThreadFlow(UnloadThreadFlow2(events)),
            ScheduleMessageEventFlow(ScheduleMessageRequestFlow(events)),
            RegisterScheduleEventFlow(RegisterScheduleFlow(events)),
            DismissScheduleFlow2(DismissScheduleFlow(events)),
            ScheduleDatePickerFlow(ToggleDatePickerFlow(events)),
            ScheduleTimePickerFlow(ToggleTimePickerFlow(events)),
            SetTempDateFlow(FilteredSmsEventFlow(events)),
            SetTempTimeFlow2(SetTempTimeFlow(events)),
            ShareLocationFlow2(ShowShareLocationFlow(events)),
            MappedEventFlow(OpenedFilterFlow(events)),
            ThreadDraftChangedEventFlow(ThreadDraftChangedFlow(events).debounce(1000L))
        )
    }
}
