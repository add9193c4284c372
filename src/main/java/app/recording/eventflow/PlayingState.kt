/*
 * Playback snapshot for one recording: its current position, total length, seek target, and paused
 * flag.
 */
package app.recording.eventflow

import app.ephone.core.valueObjects.Id

data class PlayingState(
    val recordingId: Id,
    val actualPosition: Long,
    val totalDuration: Long,
    val seekToPosition: Long,
    val paused: Boolean,
)
