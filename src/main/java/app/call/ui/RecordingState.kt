/*
 * Recording states: active with its start value, paused, or idle.
 */
package app.call.ui

sealed interface RecordingState {
    data class Recording(
        val startedOn: Long
    ) : RecordingState

    object Paused2 : RecordingState

    object Idle : RecordingState
}
