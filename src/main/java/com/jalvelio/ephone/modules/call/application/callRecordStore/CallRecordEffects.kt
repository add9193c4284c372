/*
 * Runs the side effects of the call-recording store, acting on the state produced by the event and
 * dispatching follow-up events back into the store. A record request looks for an active call and
 * asks for audio permission, then dispatches either a grant or a failure. A grant in the
 * Initiating state starts audio capture on an IO coroutine and dispatches RecordStarted. A stop
 * halts the recorder, saves a recording entry through the repository and dispatches RecordStopped.
 * Failures, starts and stops show toasts on the main thread, and the recorder and start instant
 * are shared across events by this singleton.
 */
package com.jalvelio.ephone.modules.call.application.callRecordStore

import android.widget.Toast
import app.startup.AppStoreContext
import app.calls.recording.CallContainerDirection
import app.call.state.CallStatus
import app.calls.recording.CallRecording
import app.callrecording.CallRecordingSession
import app.ephone.core.valueObjects.Id
import app.ephone.libs.permission.state.PermissionStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.storage.queue.EventRemoteSource
import com.jalvelio.ephone.modules.call.presentation.CallActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import optional.toOptional
import pending.PendingRecording
import redux.Middleware
import permission2.Permission
import permission2.PermissionResult

object CallRecordEffects: Middleware<CallRecordState, CallRecordEvents>, KoinComponent {
    /**
     * One recording session serves all events; its statusListener holds the recorded call between
     * the grant and the stop.
     */
    private val recorder = CallRecordingSession(get())
    /**
     * Set when capture starts and read at stop to compute the duration.
     */
    private var recordStartedAt: Instant? = null
    /**
     * Resolved from Koin only when a stop first needs it.
     */
    private val recordRepository by lazy { get<EventRemoteSource>() }
	
	override suspend fun onEvent(function: (CallRecordEvents) -> Unit, event: CallRecordEvents, prevState: CallRecordState, nextState: CallRecordState) {
		// Only the next state is passed on; the previous state is not used.
		handleEvent(function, event, nextState)
	}
	
	private suspend fun handleEvent(dispatch: (CallRecordEvents) -> Unit, events: CallRecordEvents, state: CallRecordState) {
		when (events) {
			//call requested event
			is CallRecordEvents.RecordRequested -> {
				// Matches by status class rather than by instance, so any ActiveStatus value
				// counts and the first such call in list order is taken; with none, a failure is
				// dispatched and permission is never asked.
				val activeCall = events.callList?.calls?.firstOrNull{ it.status::class == CallStatus.ActiveStatus::class } ?: run {
					dispatch(CallRecordEvents.RecordRequestFailed(RecordFailure.NoActiveCall))
					return
				}
				
				// Suspends until the Record Audio request shown through CallActivity is answered;
				// the result map is keyed by permission.
				val permissionResultMap = PermissionStore.requestOneAndGetResult(Permission.RecordAudio, 7590, CallActivity::class)
				// Any result other than Granted, including a missing entry, is handled as a
				// denial.
				if(permissionResultMap[Permission.RecordAudio] == PermissionResult.Granted) {
					dispatch(CallRecordEvents.RecordPermissionGranted)
				} else {
					dispatch(CallRecordEvents.RecordRequestFailed(RecordFailure.AudioPermissionDenied))
				}
			}
			CallRecordEvents.RecordPermissionGranted -> {
				// The reducer set Initiating on RecordRequested and leaves it unchanged on the
				// grant; if a recording was already running, the reducer kept Recording, so this
				// reports RecordAlreadyRunning.
				if(state is CallRecordState.Initiating) {
					// Picks the call with the lowest status priority value, which need not be the
					// active call found at request time.
					val minCall = state.callList.calls.minByOrNull { it.status.priority }!!
					// Kept on the recorder so the stop handler can read back which call was
					// recorded.
					recorder.statusListener = minCall
					recordStartedAt = Clock.System.now()
					
					val contactPhoneNumber = minCall.profile.phoneNumber
					val direction = minCall.direction
					//capture audio on an IO coroutine, so it won't block the main thread
					CoroutineScope(Dispatchers.IO).launch { recorder.captureAudio(contactPhoneNumber, direction) }
					
					// Dispatched without waiting for capture to begin; the reducer then turns
					// Initiating into Recording.
					dispatch(CallRecordEvents.RecordStarted)
				} else {
					dispatch(CallRecordEvents.RecordRequestFailed(RecordFailure.RecordAlreadyRunning))
				}
			}
			CallRecordEvents.RecordStopRequested -> {
				// Capture is stopped before the file name and path are read for the saved entry.
				recorder.stopAudio()
				
				//update the recordRepository table record
				val call = recorder.statusListener
				// With no listener call the optional is empty and nothing is saved, yet
				// RecordStopped is still dispatched.
				val pendingObj = call?.let{ PendingRecording(it, recorder.fileName, recorder.filePath) }.toOptional()
				// Direction 1 maps to the first CallContainerDirection entry; duration is now
				// minus the start, so a start at 1000 ms and stop at 151000 ms gives 150 seconds.
				pendingObj.doWhen { p ->
					val call = p.call
					// Duration runs from record start, falling back to call start if unknown.
					val callRecording = CallRecording(
						recordingId = Id.generate(),
						filePath = p.filePath,
						contactPhoneNumber = call.profile.phoneNumber,
						contactName = call.profile.contact?.displayName(),
						contactPhotoUri = call.profile.contact?.profileImage?.url?.value,
						callDirection = CallContainerDirection.entries[call.direction - 1],
						duration = Clock.System.now()-(recordStartedAt ?: Instant.fromEpochMilliseconds(call.getStartedOn())),
						date = Clock.System.now(),
						deleted = false
					)
					recordRepository.update(callRecording)
				}
				
				// The reducer returns to Idle on this event from any state.
				dispatch(CallRecordEvents.RecordStopped)
			}
			is CallRecordEvents.RecordRequestFailed -> {
				// Toasts must be shown on the main thread, and this handler may be running on
				// another dispatcher.
				withContext(Dispatchers.Main) {
					//now handle corresponding failure scenario
					when(events.failure) {
						// The when covers every RecordFailure subtype, so adding one needs a
						// branch here.
						RecordFailure.AudioPermissionDenied -> Toast.makeText(AppStoreContext.context, "Audio record permission is required", Toast.LENGTH_SHORT).show()
						RecordFailure.ScreenCapturePermissionDenied -> Toast.makeText(AppStoreContext.context, "Screen capture permission is required", Toast.LENGTH_SHORT).show()
						RecordFailure.NoActiveCall -> Toast.makeText(AppStoreContext.context, "No active call found", Toast.LENGTH_SHORT).show()
						RecordFailure.RecordAlreadyRunning -> Toast.makeText(AppStoreContext.context, "Record already running", Toast.LENGTH_SHORT).show()
					}
				}
			}
			CallRecordEvents.RecordStarted -> withContext(Dispatchers.Main) { showRecordStartedToast() }
			CallRecordEvents.RecordStopped -> withContext(Dispatchers.Main) { showRecordSavedToast() }
		}
	}
}
