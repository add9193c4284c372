/*
 * Defines every event the call recordings page store can receive, as one sealed hierarchy, so
 * handlers can match on it exhaustively. Most actions come as a Requested event followed by a
 * Succeeded or Failed event. Those actions cover loading the list, playing, stopping, pausing and
 * seeking a recording, and reading or changing the auto-recording setting. The rest cover moving
 * to the next or previous recording, search mode and queries, deletion with confirmation, and
 * cleanup.
 */
package app.ephone.recording.store.presentation

import app.ephone.core.valueObjects.Id
import app.calls.recording.CallRecording
import app.recording.eventflow.AutoRecordingMode
import failures.LoadRecordingsError
import failures.RecordingError
import optional.Optional
import result.Result
import redux.Event

sealed class CallRecordingsPageEvents : Event {
    object LoadRequested : CallRecordingsPageEvents()
    data class LoadSucceeded(val recordings: List<CallRecording>) : CallRecordingsPageEvents()
    data class LoadFailed(val failure: LoadRecordingsError) : CallRecordingsPageEvents()

    data class PlayRecordingRequested(val recordingId: Id): CallRecordingsPageEvents()

   data class PlayRecordingSucceeded(val recordingId: Id, val duration: Long) : CallRecordingsPageEvents()

    data class PlayRecordingFailed(val failure: RecordingError): CallRecordingsPageEvents()


    /**
     * The protected constructor means only this class or its subclasses can create instances.
     * Equality uses only recordingId, as a data class would, so two instances whose ids are both
     * null compare equal.
     */
    class StopRecordingRequested protected constructor() : CallRecordingsPageEvents() {

        // Never assigned by this class, so it stays null unless set elsewhere.
        var recordingId: Id? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StopRecordingRequested) return false
            return recordingId == other.recordingId
        }

        /**
         * A null id hashes to 0, which keeps hashCode consistent with equals.
         */
        override fun hashCode(): Int = recordingId?.hashCode() ?: 0

        override fun toString(): String = "StopRecordingRequested(recordingId=$recordingId)"

    }

    /**
     * The id is private, so outside code cannot read it, yet it still takes part in the generated
     * equals, hashCode and toString.
     */
    data class StopRecordingSucceeded(private val recordingId: Id): CallRecordingsPageEvents()

    data class StopRecordingFailed(val failure: RecordingError): CallRecordingsPageEvents()


    data class PauseRecordingRequested(val recordingId: Id): CallRecordingsPageEvents()

    data class PauseRecordingSucceeded(private val recordingId: Id): CallRecordingsPageEvents()

    data class PauseRecordingFailed(private val failure: RecordingError): CallRecordingsPageEvents()

    /**
     * Payload-free events are singletons, so every dispatch of one is the same instance.
     */
    object PlayNextRecordingRequested : CallRecordingsPageEvents()

    object PlayPrevRecordingRequested : CallRecordingsPageEvents()

    object ExitedToSearchMode: CallRecordingsPageEvents()

    object SwitchedToSearchMode: CallRecordingsPageEvents()
    object CleanUpRequested: CallRecordingsPageEvents()

    data class SearchQueryChanged(val query: String) : CallRecordingsPageEvents()

    data class RecordingDeletionRequested(val recordingId: Id) : CallRecordingsPageEvents()

    object RecordingDeletionConfirmed : CallRecordingsPageEvents()

    object RecordingDeletionCancelled : CallRecordingsPageEvents()
    data class RecordingDeleted(val recordingId: Id) : CallRecordingsPageEvents()

    data class PositionChanged(val newPosition: Long) : CallRecordingsPageEvents()

    // The audio player reached the end of the recording it was playing.
    object Completed : CallRecordingsPageEvents()

    data class PositionChangeRequested(val seekToPosition: Long) : CallRecordingsPageEvents()

    data class PositionChangeFailed(val failure: RecordingError) : CallRecordingsPageEvents()

    object CallRecordSettingRequested : CallRecordingsPageEvents()

    /**
     * Holds either an Exception or an Optional that may be empty when no mode was found.
     */
    data class CallRecordSettingFetched(val result: Result<Exception, Optional<AutoRecordingMode>>) : CallRecordingsPageEvents()

    data class ChangeCallRecordSettingRequested(val option: AutoRecordingMode) : CallRecordingsPageEvents()
}
