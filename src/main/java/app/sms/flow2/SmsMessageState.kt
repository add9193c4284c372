/*
 * Holds the immutable screen state for an SMS conversation, including its thread, messages,
 * selection, search, scheduling, attachment, language list and translations. Optional fields
 * default to Empty, and the remaining fields default to empty or false values.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageCommand
import optional.Empty
import optional.Optional
import redux.State
import app.message.state.SmsMessage
import app.message.state.SmsThread
import app.ephone.translation.TranslationLanguageModel

/**
 * As a data class, new states come from copy(), and two states are equal only when every field
 * matches. Absence is shown with Optional, except initialFocus, which uses null.
 */
data class SmsMessageState(
   val composedText: String = "",


    // Thread
    val threadId: Optional<String> = Empty,
    val thread: Optional<SmsThread> = Empty,

    val isLoading: Boolean = false,
    val messages: List<SmsMessage> = emptyList(),

    // Selection
    val selectedMessagePlatformIds: Set<Long> = mutableSetOf(),

    // Deleting
    val deleting: Optional<DeleteSelectedState> = Empty,

    // Search
    val searchState: Optional<SmsMessageSearchState> = Empty,

    // Focus / Scroll
    val initialFocus: InitialFocus? = null,

    // Attachments
    val attachmentState: Optional<SmsMessageCommand> = Empty,

    // Schedule
    val schedule: Optional<Schedule> = Empty,

    // Language
    val showAvailableLanguages: Boolean = false,
    val availableLanguages: List<TranslationLanguageModel> = emptyList(),

    // Translation
    val processedTranslations: Map<String, String> = emptyMap()
) : State
