/*
 * Defines the closed set of events for the SMS message screen, each one a redux Event, grouped by
 * concern into nested sealed classes. Because every level is sealed, a `when` over
 * SmsMessageEvents or over one group can be exhaustive. Cases that carry data are data classes,
 * compared by value. Cases without data are singleton objects, compared by identity. The types
 * hold no shared state and need no call order.
 */
package com.jalvelio.ephone.modules.sms.application.smsMessage

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import app.ephone.translation.TranslationLanguageModel
import app.message.state.SmsMessage2
import app.message.state.SmsThread
import app.sms.flow2.InitialFocus
import app.sms.messagelist.ContactAction
import app.sms.search.SmsMessagesSearchResult
import app.translation.SmsReceiveKind
import java.time.LocalTime
import kotlinx.datetime.LocalDate
import redux.Event

/**
 * Tells the Compose compiler that instances never change once built, which the code upholds: every
 * shown property is a val.
 */
@Immutable
sealed class SmsMessageEvents : Event {

    @Stable
    data class Opened(val threadId: String, val initialFocus: InitialFocus?) : SmsMessageEvents()

    @Stable
    sealed class LoadAndObserveEvents : SmsMessageEvents() {

        @Stable
        data class Requested(
            val threadId: String,
        ) : LoadAndObserveEvents()

        @Stable
        data class Loaded(
            val messages: List<SmsMessage2>
        ) : LoadAndObserveEvents()

        @Stable
        data class Updated(
            val messages: List<SmsMessage2>,
        ) : LoadAndObserveEvents()
    }

    @Stable
    data class ThreadLoaded(val thread: SmsThread) : SmsMessageEvents()

    @Stable
    data class ThreadDraftChanged(val text: String) : SmsMessageEvents()

    @Stable
    sealed class SmsComposerEvents : SmsMessageEvents() {

        @Stable
        data class TextChanged(val text: String) : SmsComposerEvents()

        @Stable
        object Expanded : SmsComposerEvents()

        @Stable
        object Collapsed : SmsComposerEvents()
    }

    @Stable
    sealed class SelectionEvents : SmsMessageEvents() {

        /**
         * Selection is keyed by the Long messagePlatformId rather than by a SmsMessage2 object, so
         * selecting and deselecting the same id produce matching keys.
         */
        @Stable
        data class Selected(val messagePlatformId: Long) : SelectionEvents()

        @Stable
        data class Deselected(val messagePlatformId: Long) : SelectionEvents()

        @Stable
        object SelectedAll : SelectionEvents()

        @Stable
        object DeselectedAll : SelectionEvents()

        @Stable
        object CancelledSelectionMode : SelectionEvents()
    }

    @Stable
    sealed class AttachmentEvents : SmsMessageEvents() {

        @Stable
        object ShowAttachmentMenu : AttachmentEvents()

        @Stable
        object HideAttachmentMenu : AttachmentEvents()

        @Stable
        object ShowStickersMenu : AttachmentEvents()

        @Stable
        object ShowGifMenu : AttachmentEvents()

        @Stable
        object ScheduleMessageRequested : AttachmentEvents()

        @Stable
        object ShareContactRequested : AttachmentEvents()

        @Stable
        object ShowShareLocation : AttachmentEvents()

        /**
         * The constructor takes longitude before latitude. Positional callers must follow this
         * order, as in ShareLocation(addresses, longitude = 10.0, latitude = 20.0), and named
         * arguments avoid swapping them.
         */
        @Stable
        data class ShareLocation(
            val addresses: List<String>,
            val longitude: Double,
            val latitude: Double,
        ) : AttachmentEvents()
    }

    @Stable
    sealed class ScheduleEvents : SmsMessageEvents() {
        @Stable
        object DismissSchedule : ScheduleEvents()

        @Stable
        object ToggleDatePickerDialogVisibility : ScheduleEvents()

        @Stable
        object ToggleTimePickerDialogVisibility : ScheduleEvents()

        @Stable
        object RegisterSchedule : ScheduleEvents()

        /**
         * SetTempDate uses kotlinx.datetime.LocalDate while SetTempTime uses java.time.LocalTime,
         * so combining the two values requires converting between the libraries.
         */
        @Stable
        data class SetTempDate(val date: LocalDate) : ScheduleEvents()

        @Stable
        data class SetTempTime(val time: LocalTime) : ScheduleEvents()
    }

    @Stable
    object ForwardSelectedEvent : SmsMessageEvents()

    @Stable
    object CopySelectedEvent : SmsMessageEvents()

    /**
     * Carries the destinations and the text in one event, so both are available from a single
     * dispatch.
     */
    @Stable
    data class CreateThreadThenSend(
        val composeDestinationItems: List<ComposeDestination>,
        val text: String,
    ) : SmsMessageEvents()


    @Stable
    data class AnnotatedTextClicked(val text: String, val actionType: ContactAction) :
        SmsMessageEvents()

    @Stable
    sealed class TranslationEvents : SmsMessageEvents() {
        @Stable
        object ShowAvailableLanguageListRequested : TranslationEvents()

        @Stable
        object HideAvailableLanguageListRequested : TranslationEvents()

        @Stable
        data class TranslateSelectedRequestedEvent(val language: String) : TranslationEvents()

        /**
         * As a data class, two events are equal when their translation maps hold the same entries.
         */
        @Stable
        data class TranslationSuccessful(val translations: Map<String, String>) : TranslationEvents()

        @Stable
        data class ShowAvailableLanguageList(
            val availableLanguages: List<TranslationLanguageModel>,
        ) : TranslationEvents()
    }

    @Stable
    sealed class DeleteEvents : SmsMessageEvents() {

        @Stable
        object Initiated : DeleteEvents()

        @Stable
        object Confirmed : DeleteEvents()

        @Stable
        object Cancelled : DeleteEvents()

        @Stable
        object Succeeded : DeleteEvents()

        /**
         * Failed is a plain class, not a data class. It compares by identity, so two failures with
         * the same kind are unequal. Its failure property is private and cannot be read from
         * outside the class.
         */
        @Stable
        class Failed(private val failure: SmsReceiveKind) : DeleteEvents()
    }


    @Stable
    sealed class SearchEvents : SmsMessageEvents() {

        @Stable
        object SearchOpened : SearchEvents()

        @Stable
        object SearchClosed : SearchEvents()

        @Stable
        object SearchRequested : SearchEvents()

        @Stable
        data class SearchCompleted(val result: SmsMessagesSearchResult) : SearchEvents()

        @Stable
        object SearchResultNextSelected : SearchEvents()

        @Stable
        object SearchResultPrevSelected : SearchEvents()

        @Stable
        object SearchCleared : SearchEvents()

        @Stable
        data class QueryChanged(val query: String) : SearchEvents()
    }

    /**
     * keepComposedText defaults to false, so UnloadThread() equals UnloadThread(false) under
     * data-class equality.
     */
    @Stable
    data class UnloadThread(val keepComposedText : Boolean = false) : SmsMessageEvents()

}
