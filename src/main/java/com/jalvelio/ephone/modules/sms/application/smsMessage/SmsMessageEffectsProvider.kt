package com.jalvelio.ephone.modules.sms.application.smsMessage

import flow.collect.ActionFlow
import effects.EventFlowSource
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
        val events = GlobalContext.get().koin.get<SmsMessageStore>().events
        // Each event type is picked out of the store's stream; typing-driven events are debounced
        return merge(
            events.filterIsInstance<SmsMessageEvents.AnnotatedTextClicked>().map { it },
            events.filterIsInstance<SmsMessageEvents.SearchEvents.QueryChanged>().debounce(1000L).map { it },
            events.filterIsInstance<SmsMessageEvents.SearchEvents.Opened>().map { it },
            events.filterIsInstance<SmsMessageEvents.SearchEvents.Closed>().map { it },
            events.filterIsInstance<SmsMessageEvents.SearchEvents.Cleared>().map { it },
            events.filterIsInstance<SmsMessageEvents.SearchEvents.Requested>().map { it },
            events.filterIsInstance<SmsMessageEvents.SearchEvents.SearchCompleted>().map { it },
            events.filterIsInstance<SmsMessageEvents.SearchEvents.NextSelected>().map { it },
            events.filterIsInstance<SmsMessageEvents.SearchEvents.PrevSelected>().map { it },
            events.filterIsInstance<SmsMessageEvents.DeleteEvents.Initiated>().map { it },
            events.filterIsInstance<SmsMessageEvents.DeleteEvents.Confirmed>().map { it },
            events.filterIsInstance<SmsMessageEvents.DeleteEvents.Cancelled>().map { it },
            events.filterIsInstance<SmsMessageEvents.DeleteEvents.Succeeded>().map { it },
            events.filterIsInstance<SmsMessageEvents.DeleteEvents.Failed>().map { it },
            events.filterIsInstance<SmsMessageEvents.Selected>().map { it },
            events.filterIsInstance<SmsMessageEvents.Deselected>().map { it },
            events.filterIsInstance<SmsMessageEvents.SelectedAll>().map { it },
            events.filterIsInstance<SmsMessageEvents.DeselectedAll>().map { it },
            events.filterIsInstance<SmsMessageEvents.SelectionCancelled>().map { it },
            events.filterIsInstance<SmsMessageEvents.CopySelected>().map { it },
            events.filterIsInstance<SmsMessageEvents.ForwardSelected>().map { it },
            events.filterIsInstance<SmsMessageEvents.TranslateSelected>().map { it },
            events.filterIsInstance<SmsMessageEvents.TranslateRequested>().map { it },
            events.filterIsInstance<SmsMessageEvents.TranslationSuccessful>().map { it },
            events.filterIsInstance<SmsMessageEvents.ShowLanguageList>().map { it },
            events.filterIsInstance<SmsMessageEvents.HideLanguageList>().map { it },
            events.filterIsInstance<SmsMessageEvents.ShowAttachmentMenu>().map { it },
            events.filterIsInstance<SmsMessageEvents.HideAttachmentMenu>().map { it },
            events.filterIsInstance<SmsMessageEvents.ShowGifMenu>().map { it },
            events.filterIsInstance<SmsMessageEvents.ShowStickers>().map { it },
            events.filterIsInstance<SmsMessageEvents.ShareLocation>().map { it },
            events.filterIsInstance<SmsMessageEvents.ShareContact>().map { it },
            events.filterIsInstance<SmsMessageEvents.CreateThread>().map { it },
            events.filterIsInstance<SmsMessageEvents.UnloadThread>().map { it },
            events.filterIsInstance<SmsMessageEvents.ScheduleMessageRequested>().map { it },
            events.filterIsInstance<SmsMessageEvents.RegisterSchedule>().map { it },
            events.filterIsInstance<SmsMessageEvents.DismissSchedule>().map { it },
            events.filterIsInstance<SmsMessageEvents.ToggleDatePicker>().map { it },
            events.filterIsInstance<SmsMessageEvents.ToggleTimePicker>().map { it },
            events.filterIsInstance<SmsMessageEvents.SetTempDate>().map { it },
            events.filterIsInstance<SmsMessageEvents.SetTempTime>().map { it },
            events.filterIsInstance<SmsMessageEvents.ShowShareLocation>().map { it },
            events.filterIsInstance<SmsMessageEvents.OpenedFilter>().map { it },
            events.filterIsInstance<SmsMessageEvents.ThreadDraftChanged>().debounce(1000L).map { it }
        )
    }
}
