/*
 * Turns each SMS conversation-screen event into a new immutable SmsMessageState, so the caller
 * keeps the only copy and replaces it after every call. The single reduce method switches on the
 * event family and then on the event, and builds the result with copy or, for unloading, a fresh
 * state. Optional parts of the screen (thread, search, delete flow, attachment panel, schedule)
 * are held as Loaded values or IdleState, so opening a feature means wrapping a value in Loaded
 * and closing it means going back to IdleState. Nothing here does I/O apart from reading the
 * system clock and time zone.
 */
package com.jalvelio.ephone.modules.sms.application.smsMessage

import app.message.state.MessageContent
import app.sms.flow2.DeleteSelectedState
import app.sms.flow2.Schedule
import app.sms.flow2.SmsMessageSearchState
import app.sms.flow2.SmsMessageState
import app.sms.search.SmsMessagesSearchResult
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageCommand.AttachmentMenuShown
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageCommand.ContactShareAttachment
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageCommand.GifMenuAttachment
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageCommand.ScheduleMessageAttachment
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageCommand.ShareLocationAttachment
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageCommand.StickersMenuAttachment
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toLocalDateTime
import optional.IdleState
import optional.Loaded
import optional.mapLoaded
import redux.Reducer

/**
 * Has no fields; every result depends only on the state and event passed in, plus the clock and
 * time zone read by the schedule time events.
 */
object SmsMessageReducer : Reducer<SmsMessageState, SmsMessageEvents> {
    override fun reduce(
        state: SmsMessageState,
        event: SmsMessageEvents
    ): SmsMessageState {
        // The when covers every event family, and most families have an inner when of their own,
        // so a new event subtype must get a branch here before the code compiles.
        return when (event) {
            is SmsMessageEvents.LoadAndObserveEvents.Requested -> {
                state.copy(isLoading = true)
            }

            is SmsMessageEvents.LoadAndObserveEvents.Loaded -> {
                // Updated below replaces messages but leaves isLoading alone, so only Loaded ends
                // the loading phase that Requested begins.
                state.copy(isLoading = false, messages = event.messages)
            }

            is SmsMessageEvents.LoadAndObserveEvents.Updated -> {
                state.copy(
                    messages = event.messages
                )
            }

            is SmsMessageEvents.ThreadDraftChanged -> {
                state.copy(composedText = event.text)
            }

            is SmsMessageEvents.Opened -> {
                // The thread is set back to IdleState until ThreadLoaded arrives, so details of
                // the previously open thread are not shown under the new threadId.
                state.copy(
                    threadId = Loaded(event.threadId),
                    thread = IdleState,
                    initialFocus = event.initialFocus,
                )
            }

            is SmsMessageEvents.UnloadThread -> {
                // Builds a fresh state rather than a copy, so messages, selection, search, thread
                // and all other fields take their constructor defaults; only the draft can
                // survive, and only when the event asks for it.
                SmsMessageState(
                    composedText = if (event.keepComposedText) state.composedText else "",
                    deleting = IdleState,
                    schedule = IdleState
                )
            }

            is SmsMessageEvents.ThreadLoaded -> {
                // The thread's saved draft replaces whatever was being typed; a missing draft or
                // non-text draft content gives an empty string.
                state.copy(
                    composedText = event.thread.draft.getOrNull()?.content.let {
                        // The let takes the result of the safe call, which may be null, and a null
                        // is not TextContent, so it falls to the empty-string case.
                        if (it is MessageContent.TextContent) it.text else ""
                    },
                    thread = Loaded(event.thread)
                )
            }

            is SmsMessageEvents.SmsComposerEvents -> {
                when (event) {
                    SmsMessageEvents.SmsComposerEvents.Collapsed -> TODO()
                    SmsMessageEvents.SmsComposerEvents.Expanded -> TODO()
                    is SmsMessageEvents.SmsComposerEvents.TextChanged -> {
                        // The composed text always follows the input, including when it is blank.
                        state.copy(composedText = event.text)
                    }
                }
            }

            is SmsMessageEvents.SearchEvents -> {
                when (event) {
                    SmsMessageEvents.SearchEvents.SearchOpened -> {
                        // Each opening starts from a new SmsMessageSearchState, so a query or
                        // result left from an earlier search is not kept.
                        state.copy(searchState = Loaded(SmsMessageSearchState()))
                    }

                    is SmsMessageEvents.SearchEvents.QueryChanged -> {
                        val searchState = state.searchState
                        // A new query drops the old result to IdleState, so the match positions of
                        // the previous query are never shown for the new one.
                        state.copy(searchState = searchState.mapLoaded {
                            copy(query = event.query, searchResult = IdleState)
                        })
                    }

                    // Clears the query and result but keeps search open; SearchClosed below is
                    // what removes the search state.
                    SmsMessageEvents.SearchEvents.SearchCleared -> {
                        val searchState = state.searchState
                        state.copy(searchState = searchState.mapLoaded {
                            copy(query = "", searchResult = IdleState)
                        })
                    }

                    SmsMessageEvents.SearchEvents.SearchClosed -> {
                        state.copy(searchState = IdleState)
                    }

                    SmsMessageEvents.SearchEvents.SearchResultNextSelected -> {
                        // The index moves forward and stops at the last match. With 3 matches and
                        // currentIndex 2, 2 + 1 = 3 is capped at 2. With no matches the cap is 0,
                        // so the index stays 0.
                        state.copy(searchState = state.searchState.mapLoaded {
                            copy(searchResult = searchResult.mapLoaded {
                                SmsMessagesSearchResult(
                                    matches = matches,
                                    currentIndex = (currentIndex + 1).coerceAtMost(if (matches.isEmpty()) 0 else matches.size - 1)
                                )
                            }, isSearching = false)
                        })
                    }

                    // The index moves back and stops at 0. From index 0, 0 - 1 = -1 is raised to
                    // 0, so it never goes negative.
                    SmsMessageEvents.SearchEvents.SearchResultPrevSelected -> {
                        state.copy(searchState = state.searchState.mapLoaded {
                            copy(searchResult = searchResult.mapLoaded {
                                SmsMessagesSearchResult(
                                    matches = matches,
                                    currentIndex = (currentIndex - 1).coerceAtLeast(0)
                                )
                            }, isSearching = false)
                        })
                    }

                    // Only marks a search as running; the query and earlier result stay as they
                    // are until SearchCompleted brings the new result.
                    SmsMessageEvents.SearchEvents.SearchRequested -> {
                        state.copy(searchState = state.searchState.mapLoaded {
                            copy(isSearching = true)
                        })
                    }

                    is SmsMessageEvents.SearchEvents.SearchCompleted -> {
                        // Stores the result and clears the running flag in a single copy, so the
                        // screen never shows a result while the search is still marked as running.
                        state.copy(searchState = state.searchState.mapLoaded {
                            copy(searchResult = Loaded(event.result), isSearching = false)
                        })
                    }
                }
            }

            is SmsMessageEvents.SelectionEvents -> {
                when (event) {
                    // Selects by platformId from the loaded messages; messages that share a
                    // platformId collapse into one entry because the result is a set.
                    SmsMessageEvents.SelectionEvents.SelectedAll -> {
                        state.copy(
                            selectedMessagePlatformIds = state.messages.map { it.platformId }
                                .toSet()
                        )
                    }

                    is SmsMessageEvents.SelectionEvents.Selected -> {
                        // Adding to a set ignores duplicates, so selecting an already selected
                        // message leaves the selection unchanged.
                        state.copy(
                            selectedMessagePlatformIds = state.selectedMessagePlatformIds.plus(
                                event.messagePlatformId
                            ).toMutableSet()
                        )
                    }

                    is SmsMessageEvents.SelectionEvents.Deselected -> {
                        state.copy(
                            selectedMessagePlatformIds = state.selectedMessagePlatformIds.filter {
                                // Removes only the matching id; deselecting an id that is not
                                // selected leaves the selection as it was.
                                it != event.messagePlatformId
                            }.toSet()
                        )
                    }

                    // DeselectedAll and CancelledSelectionMode both empty the selection, so they
                    // have the same effect on state.
                    SmsMessageEvents.SelectionEvents.DeselectedAll -> {
                        state.copy(selectedMessagePlatformIds = mutableSetOf())
                    }

                    SmsMessageEvents.SelectionEvents.CancelledSelectionMode -> {
                        state.copy(selectedMessagePlatformIds = mutableSetOf())
                    }
                }
            }

            is SmsMessageEvents.DeleteEvents -> {
                // Across the branches, Initiated opens the delete flow without deleting, Confirmed
                // marks it as deleting, and Cancelled, Failed or Succeeded close it. The reducer
                // does not check this order; for example, Confirmed sets isDeleting from any
                // state.
                when (event) {
                    SmsMessageEvents.DeleteEvents.Cancelled -> {
                        state.copy(deleting = IdleState)
                    }

                    SmsMessageEvents.DeleteEvents.Confirmed -> {
                        state.copy(
                            deleting = Loaded(DeleteSelectedState(
                                isDeleting = true
                            ))
                        )
                    }

                    SmsMessageEvents.DeleteEvents.Initiated -> {
                        state.copy(
                            deleting = Loaded(DeleteSelectedState(
                                isDeleting = false
                            ))
                        )
                    }

                    is SmsMessageEvents.DeleteEvents.Failed -> {
                        // A failed delete closes the flow but keeps the selection, so the same
                        // messages can be deleted again.
                        state.copy(
                            deleting = IdleState
                        )
                    }

                    // Only a successful delete clears the selection along with the delete flow.
                    SmsMessageEvents.DeleteEvents.Succeeded -> {
                        state.copy(
                            selectedMessagePlatformIds = mutableSetOf(),
                            deleting = IdleState
                        )
                    }
                }
            }

            is SmsMessageEvents.AnnotatedTextClicked -> {
                // These four events return the state unchanged, so nothing about them is recorded
                // in the screen state.
                state
            }

            is SmsMessageEvents.CopySelectedEvent -> {
                state
            }

            is SmsMessageEvents.CreateThreadThenSend -> {
                state
            }

            is SmsMessageEvents.ForwardSelectedEvent -> {
                state
            }

            is SmsMessageEvents.AttachmentEvents -> {
                // Only one attachment panel is held at a time; every Show or Requested event
                // replaces the current one, and HideAttachmentMenu or ShareLocation clears it.
                when (event) {
                    SmsMessageEvents.AttachmentEvents.HideAttachmentMenu -> {
                        state.copy(attachmentState = IdleState)
                    }
                    SmsMessageEvents.AttachmentEvents.ScheduleMessageRequested -> {
                        state.copy(attachmentState = Loaded(ScheduleMessageAttachment))
                    }
                    SmsMessageEvents.AttachmentEvents.ShareContactRequested -> {
                        state.copy(attachmentState = Loaded(ContactShareAttachment))
                    }
                    is SmsMessageEvents.AttachmentEvents.ShareLocation -> {
                        // Receiving a location to share closes the panel and stores nothing here.
                        state.copy(attachmentState = IdleState)
                    }
                    SmsMessageEvents.AttachmentEvents.ShowAttachmentMenu -> {
                        state.copy(attachmentState = Loaded(AttachmentMenuShown))
                    }
                    SmsMessageEvents.AttachmentEvents.ShowStickersMenu -> {
                        state.copy(attachmentState = Loaded(StickersMenuAttachment))
                    }
                    SmsMessageEvents.AttachmentEvents.ShowGifMenu -> {
                        state.copy(attachmentState = Loaded(GifMenuAttachment))
                    }
                    SmsMessageEvents.AttachmentEvents.ShowShareLocation -> {
                        state.copy(attachmentState = Loaded(ShareLocationAttachment))
                    }
                }
            }

            is SmsMessageEvents.ScheduleEvents -> {
                when (event) {
                    // Dismissing drops the whole Schedule, including any chosen time and the
                    // scheduled flag.
                    SmsMessageEvents.ScheduleEvents.DismissSchedule -> {
                        state.copy(
                            schedule = IdleState
                        )
                    }

                    // A new Schedule is built each time, keeping only futureTime; the other fields
                    // take their constructor defaults. From IdleState, the flag reads as false, so
                    // the first toggle turns the date picker on.
                    SmsMessageEvents.ScheduleEvents.ToggleDatePickerDialogVisibility -> {
                        state.copy(
                            schedule = Loaded(
                                value = Schedule(
                                    futureTime = state.schedule.getOrNull()?.futureTime,
                                    showDatePickerDialog = !(state.schedule.getOrNull()?.showDatePickerDialog
                                        ?: false),
                                )
                            )
                        )
                    }

                    // Works the same way as the date toggle, for the time picker: from IdleState
                    // the first toggle shows it, and futureTime is the only other value kept.
                    SmsMessageEvents.ScheduleEvents.ToggleTimePickerDialogVisibility -> {
                        state.copy(
                            schedule = Loaded(
                                value = Schedule(
                                    futureTime = state.schedule.getOrNull()?.futureTime,
                                    showTimePickerDialog = !(state.schedule.getOrNull()?.showTimePickerDialog
                                        ?: false),
                                )
                            )
                        )
                    }

                    is SmsMessageEvents.ScheduleEvents.RegisterSchedule -> state.copy(
                        attachmentState = IdleState,
                        schedule = Loaded(
                            value = Schedule(
                                futureTime = state.schedule.getOrNull()?.futureTime,
                                scheduled = true,
                            )
                        )
                    )

                    is SmsMessageEvents.ScheduleEvents.SetTempDate -> {
                        // Replaces the calendar date and keeps the hour and minute of any time
                        // already chosen. For example, an existing 09:15 moved to a new day stays
                        // 09:15 on that day; with no chosen time, the day starts at 00:00. Both
                        // conversions use the current system time zone, and seconds reset to 0.
                        val updatedTime = state.schedule.getOrNull()
                            ?.futureTime?.toLocalDateTime(TimeZone.currentSystemDefault())
                            ?.run {
                                LocalDateTime(
                                    year = event.date.year,
                                    month = event.date.month,
                                    dayOfMonth = event.date.dayOfMonth,
                                    hour = hour,
                                    minute = minute
                                )
                            }?.toInstant(TimeZone.currentSystemDefault())
                            ?: LocalDateTime(
                                year = event.date.year,
                                month = event.date.month,
                                dayOfMonth = event.date.dayOfMonth,
                                hour = 0,
                                minute = 0
                            ).toInstant(TimeZone.currentSystemDefault())

                        // The Schedule is rebuilt with only the new time, so picker visibility and
                        // the scheduled flag go back to their defaults, which closes any open
                        // picker.
                        state.copy(
                            schedule = Loaded(
                                value = Schedule(
                                    futureTime = updatedTime
                                )
                            )
                        )
                    }

                    is SmsMessageEvents.ScheduleEvents.SetTempTime -> {
                        // Replaces the hour and minute and keeps the date of any time already
                        // chosen. With no chosen time, today's date is taken from the system UTC
                        // clock, converted into the local time zone. Picking 14:30 therefore gives
                        // 14:30 on the chosen day or on today, with seconds set to 0.
                        val updatedDate =
                            state.schedule.getOrNull()?.futureTime?.toLocalDateTime(TimeZone.currentSystemDefault())
                                ?.run {
                                    LocalDateTime(
                                        year = year,
                                        month = month,
                                        dayOfMonth = dayOfMonth,
                                        hour = event.time.hour,
                                        minute = event.time.minute
                                    )
                                }?.toInstant(TimeZone.currentSystemDefault())
                                ?: java.time.Clock.systemUTC().instant().toKotlinInstant()
                                    .toLocalDateTime(TimeZone.currentSystemDefault())
                                    .run {
                                        LocalDateTime(
                                            year = year,
                                            month = month,
                                            dayOfMonth = dayOfMonth,
                                            hour = event.time.hour,
                                            minute = event.time.minute
                                        )
                                    }.toInstant(TimeZone.currentSystemDefault())

                        // As with SetTempDate, only futureTime is kept, so picker flags and the
                        // scheduled mark are reset.
                        state.copy(
                            schedule = Loaded(
                                value = Schedule(
                                    futureTime = updatedDate
                                )
                            )
                        )
                    }
                }
            }

            is SmsMessageEvents.TranslationEvents -> {
                // The language list and its visibility are separate fields.
                // ShowAvailableLanguageList only stores the list, and the two Requested events
                // only switch the flag.
                when (event) {
                    is SmsMessageEvents.TranslationEvents.HideAvailableLanguageListRequested -> {
                        state.copy(showAvailableLanguages = false)
                    }

                    is SmsMessageEvents.TranslationEvents.ShowAvailableLanguageList -> {
                        // A null list is stored as an empty one, so anything reading the field
                        // always gets a list.
                        state.copy(availableLanguages = event.availableLanguages ?: emptyList())
                    }

                    is SmsMessageEvents.TranslationEvents.ShowAvailableLanguageListRequested -> {
                        state.copy(showAvailableLanguages = true)
                    }

                    is SmsMessageEvents.TranslationEvents.TranslateSelectedRequestedEvent -> {
                        state // Do nothing
                    }

                    is SmsMessageEvents.TranslationEvents.TranslationSuccessful -> {
                        // Replaces any earlier translations instead of merging with them.
                        state.copy(processedTranslations = event.translations)
                    }
                }
            }
        }
    }
}
