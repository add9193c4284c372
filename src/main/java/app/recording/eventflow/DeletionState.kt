/*
 * Data class holding one recording Id, compared by that Id.
 */
package app.recording.eventflow

import app.ephone.core.valueObjects.Id

data class DeletionState(
    val recordingId: Id
)
