/*
 * Turns each call recordings page event into the next CallRecordingsPageState by copying the old
 * state with a few fields changed. Load events toggle isLoading and loadFailure, and deletion
 * events set or clear deletionState. playingState is an Optional that is Empty when nothing plays.
 * The position and pause events change it only when it is Loaded. Events with no branch here fall
 * through to the else branch and leave the state unchanged.
 */
package app.ephone.recording.store.presentation

import app.recording.eventflow.AutoRecordingMode
import app.recording.eventflow.CallRecordingsPageState
import app.recording.eventflow.DeletionState
import app.recording.eventflow.PlayingState
import optional.Empty
import optional.Loaded
import optional.Optional
import optional.toOptional
import redux.Reducer

object CallRecordingsPageReducer : Reducer<CallRecordingsPageState, CallRecordingsPageEvents> {
    override fun reduce(
        state: CallRecordingsPageState,
        event: CallRecordingsPageEvents,
    ): CallRecordingsPageState {
        // Shadows the parameter so that each branch reassigns one local and the function has a
        // single return at the end.
        var state = state
        // Only the event kinds listed below change anything. Any other event, such as a stop
        // request or a play failure, leaves the state as passed in.
        when (event) {
            is CallRecordingsPageEvents.LoadRequested ->
                state =
                    state.copy(
                        isLoading = true,
                        loadFailure = null,
                    )

            is CallRecordingsPageEvents.LoadSucceeded ->
                state =
                    state.copy(
                        recordings = event.recordings,
                        isLoading = false,
                    )

            is CallRecordingsPageEvents.LoadFailed ->
                state =
                    state.copy(
                        isLoading = false,
                        loadFailure = event.failure,
                    )

            is CallRecordingsPageEvents.RecordingDeleted ->
                state =
                    state.run {
                        // Clears deletionState whether or not the deleted id matches the one that
                        // was pending.
                        copy(
                            recordings =
                                recordings.filter {
                                    // With ids 1, 2, 3 and an event for id 2, the list becomes 1,
                                    // 3. An unknown id leaves the list unchanged, but
                                    // deletionState is still cleared.
                                    it.recordingId != event.recordingId
                                },
                            deletionState = Empty,
                        )
                    }

            is CallRecordingsPageEvents.PlayRecordingSucceeded ->
                state =
                    state.run {
                        // Starts from the previous actualPosition whenever playingState was
                        // Loaded, even if it belonged to another recording. For example, if A was
                        // Loaded at 5000 and B succeeds with duration 60000, B gets actual and
                        // seek 5000. If playingState was Empty, both start at 0.
                        copy(
                            playingState =
                                Loaded(
                                    PlayingState(
                                        recordingId = event.recordingId,
                                        actualPosition =
                                            playingState.orNull()
                                                ?.actualPosition ?: 0L,
                                        totalDuration = event.duration,
                                        // initially, seek == actual
                                        seekToPosition = playingState.orNull()?.actualPosition ?: 0L,
                                        paused = false,
                                    ),
                                ),
                        )
                    }

            is CallRecordingsPageEvents.PauseRecordingRequested ->
                state =
                    state.run {
                        // Pauses as soon as the request arrives. The reducer does not wait for a
                        // success event.
                        copy(
                            playingState =
                                if (playingState is Loaded) {
                                    playingState.copy(
                                        value =
                                            playingState.value.run {
                                                // A request for an id that is not the one currently
                                                // playing returns the same value, so nothing is
                                                // paused.
                                                if (recordingId == event.recordingId) {
                                                    copy(paused = true)
                                                } else {
                                                    this
                                                }
                                            },
                                    )
                                } else {
                                    // When nothing is playing, the state stays Empty.
                                    playingState
                                },
                        )
                    }

            is CallRecordingsPageEvents.StopRecordingSucceeded ->
                state =
                    state.run {
                        // Clears playback whatever recording the success event names.
                        copy(
                            playingState = Empty,
                        )
                    }

            is CallRecordingsPageEvents.PositionChangeRequested ->
                state =
                    state.run {
                        // Only the seek target moves here. actualPosition stays the same until a
                        // PositionChanged event arrives.
                        copy(
                            playingState =
                                if (playingState is Loaded) {
                                    playingState.copy(
                                        value =
                                            playingState.value.copy(
                                                seekToPosition = event.seekToPosition,
                                            ),
                                    )
                                } else {
                                    // Seek requests made while nothing plays are dropped.
                                    playingState
                                },
                        )
                    }

            is CallRecordingsPageEvents.PositionChangeFailed ->
                state =
                    state.run {
                        copy(
                            playingState =
                                if (playingState is Loaded) {
                                    // Rolls the seek target back to the real position. For
                                    // example, actual 3000 and seek 9000 become seek 3000.
                                    playingState.copy(
                                        value =
                                            playingState.value.copy(
                                                seekToPosition = playingState.value.actualPosition,
                                            ),
                                    )
                                } else {
                                    playingState
                                },
                        )
                    }

            is CallRecordingsPageEvents.PositionChanged ->
                state =
                    state.run {
                        // Updates only the real position and keeps seekToPosition as requested, so
                        // the two can differ after a success.
                        copy(
                            playingState =
                                if (playingState is Loaded) {
                                    playingState.copy(
                                        value =
                                            playingState.value.copy(
                                                actualPosition = event.newPosition,
                                            ),
                                    )
                                } else {
                                    playingState
                                },
                        )
                    }

            is CallRecordingsPageEvents.SwitchedToSearchMode ->
                state =
                    state.run {
                        copy(
                            isOnSearchMode = true,
                        )
                    }

            is CallRecordingsPageEvents.ExitedToSearchMode ->
                state =
                    state.run {
                        // Leaving search mode also clears the query, so the next search starts
                        // empty.
                        copy(
                            isOnSearchMode = false,
                            searchQuery = "",
                        )
                    }

            is CallRecordingsPageEvents.SearchQueryChanged ->
                state =
                    state.run {
                        // The query is stored as given. Filtering the recordings by it is not done
                        // in this reducer.
                        copy(
                            searchQuery = event.query,
                        )
                    }

            is CallRecordingsPageEvents.CallRecordSettingFetched ->
                state =
                    state.run {
                        // When the fetched result holds nothing, orNull gives null and the setting
                        // falls back to NO_AUTO_RECORDING wrapped by toOptional.
                        copy(
                            callRecordSetting = event.result.orNull() ?: AutoRecordingMode.NO_AUTO_RECORDING.toOptional(),
                        )
                    }

            is CallRecordingsPageEvents.ChangeCallRecordSettingRequested ->
                state =
                    state.run {
                        // The setting is taken straight from the request event. Nothing here waits
                        // for a confirmation event.
                        copy(
                            callRecordSetting = event.option.toOptional(),
                        )
                    }

            is CallRecordingsPageEvents.RecordingDeletionRequested ->
                state =
                    state.copy(
                        deletionState = Loaded(DeletionState(event.recordingId)),
                    )

            is CallRecordingsPageEvents.RecordingDeletionCancelled ->
                state =
                    state.copy(
                        deletionState = Empty,
                    )

            else -> {}
        }
        // Returns the original state object when no branch matched.
        return state
    }
}
