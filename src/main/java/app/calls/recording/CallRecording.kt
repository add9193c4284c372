/*
 * Immutable record of one recorded call that combines the contact's details with the recording's
 * direction, duration, time, file path and deleted flag.
 */
package app.calls.recording

import app.ephone.core.valueObjects.Id
import kotlin.time.Duration
import kotlinx.datetime.Instant

data class CallRecording(
	val recordingId: Id,
	val contactPhoneNumber: String,
	val contactName: String?,
	val contactPhotoUri: String?,
	val callDirection: CallContainerDirection,
	val duration: Duration,
	val date: Instant,
	val filePath: String,
	val deleted: Boolean
)
