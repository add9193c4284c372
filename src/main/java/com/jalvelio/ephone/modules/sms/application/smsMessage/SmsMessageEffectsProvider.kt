package com.jalvelio.ephone.modules.sms.application.smsMessage

import flow.collect.ActionFlow
import analytics.EventFlowSource
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext
import app.sms.flow2.SmsMessageStore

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
        // Each event type is picked out of the store's stream; typing-driven events are debounced
        return merge(
            events.filterIsInstance<SmsMessageEvents.AnnotatedTextClicked>().map { it },
            events.filterIsInstance<SmsMessageEvents.SearchEvents.QueryChanged>().debounce(1000L).map { it },
            events.filterIsInstance<SmsMessageEvents.SearchEvents.SearchOpened>().map { it },
            events.filterIsInstance<SmsMessageEvents.SearchEvents.SearchClosed>().map { it },
            events.filterIsInstance<SmsMessageEvents.SearchEvents.SearchCleared>().map { it },
            events.filterIsInstance<SmsMessageEvents.SearchEvents.SearchRequested>().map { it },
            events.filterIsInstance<SmsMessageEvents.SearchEvents.SearchCompleted>().map { it },
            events.filterIsInstance<SmsMessageEvents.SearchEvents.SearchResultNextSelected>().map { it },
            events.filterIsInstance<SmsMessageEvents.SearchEvents.SearchResultPrevSelected>().map { it },
            events.filterIsInstance<SmsMessageEvents.DeleteEvents.Initiated>().map { it },
            events.filterIsInstance<SmsMessageEvents.DeleteEvents.Confirmed>().map { it },
            events.filterIsInstance<SmsMessageEvents.DeleteEvents.Cancelled>().map { it },
            events.filterIsInstance<SmsMessageEvents.DeleteEvents.Succeeded>().map { it },
            events.filterIsInstance<SmsMessageEvents.DeleteEvents.Failed>().map { it },
            events.filterIsInstance<SmsMessageEvents.SelectionEvents.Selected>().map { it },
            events.filterIsInstance<SmsMessageEvents.SelectionEvents.Deselected>().map { it },
            events.filterIsInstance<SmsMessageEvents.SelectionEvents.SelectedAll>().map { it },
            events.filterIsInstance<SmsMessageEvents.SelectionEvents.DeselectedAll>().map { it },
            events.filterIsInstance<SmsMessageEvents.SelectionEvents.CancelledSelectionMode>().map { it },
            events.filterIsInstance<SmsMessageEvents.CopySelectedEvent>().map { it },
            events.filterIsInstance<SmsMessageEvents.ForwardSelectedEvent>().map { it },
            events.filterIsInstance<SmsMessageEvents.TranslationEvents.TranslateSelectedRequestedEvent>().map { it },
            events.filterIsInstance<SmsMessageEvents.TranslationEvents.ShowAvailableLanguageListRequested>().map { it },
            events.filterIsInstance<SmsMessageEvents.TranslationEvents.TranslationSuccessful>().map { it },
            events.filterIsInstance<SmsMessageEvents.TranslationEvents.ShowAvailableLanguageList>().map { it },
            events.filterIsInstance<SmsMessageEvents.TranslationEvents.HideAvailableLanguageListRequested>().map { it },
            events.filterIsInstance<SmsMessageEvents.AttachmentEvents.ShowAttachmentMenu>().map { it },
            events.filterIsInstance<SmsMessageEvents.AttachmentEvents.HideAttachmentMenu>().map { it },
            events.filterIsInstance<SmsMessageEvents.AttachmentEvents.ShowGifMenu>().map { it },
            events.filterIsInstance<SmsMessageEvents.AttachmentEvents.ShowStickersMenu>().map { it },
            events.filterIsInstance<SmsMessageEvents.AttachmentEvents.ShareLocation>().map { it },
            events.filterIsInstance<SmsMessageEvents.AttachmentEvents.ShareContactRequested>().map { it },
            events.filterIsInstance<SmsMessageEvents.CreateThreadThenSend>().map { it },
            events.filterIsInstance<SmsMessageEvents.UnloadThread>().map { it },
            events.filterIsInstance<SmsMessageEvents.AttachmentEvents.ScheduleMessageRequested>().map { it },
            events.filterIsInstance<SmsMessageEvents.ScheduleEvents.RegisterSchedule>().map { it },
            events.filterIsInstance<SmsMessageEvents.ScheduleEvents.DismissSchedule>().map { it },
            events.filterIsInstance<SmsMessageEvents.ScheduleEvents.ToggleDatePickerDialogVisibility>().map { it },
            events.filterIsInstance<SmsMessageEvents.ScheduleEvents.ToggleTimePickerDialogVisibility>().map { it },
            events.filterIsInstance<SmsMessageEvents.ScheduleEvents.SetTempDate>().map { it },
            events.filterIsInstance<SmsMessageEvents.ScheduleEvents.SetTempTime>().map { it },
            events.filterIsInstance<SmsMessageEvents.AttachmentEvents.ShowShareLocation>().map { it },
            events.filterIsInstance<SmsMessageEvents.Opened>().map { it },
            events.filterIsInstance<SmsMessageEvents.ThreadDraftChanged>().debounce(1000L).map { it }
        )
    }
}
