/*
 * Runs the side effects of the call recordings page as a middleware, reacting to each event and
 * reporting results back through emit as new events. Settings reads and writes, deletion,
 * clean-up, previous/next navigation and deletion confirmation run inside onEvent, so onEvent
 * waits for them to finish. Loading, pause, play, stop and seek are launched on a private
 * Main-dispatched scope, so onEvent returns before they complete. The effect functions receive
 * this instance to reach audioPlayerService.
 */
package app.ephone.recording.store.presentation

import app.recording.adapters.CallRecorderServiceImpl
import app.recording.eventflow.CallRecordingsPageState
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import optional.Loaded
import optional.None
import result.Result
import redux.Middleware
import app.storage.queue.ConfigStore
import app.storage.queue.EventQueue
import app.storage.queue.EventRemoteSource

class CallRecordingsPageEffects(
  val callRecordingRepository: EventRemoteSource,
  val audioPlayerService: EventQueue,
) : Middleware<CallRecordingsPageState, CallRecordingsPageEvents> {

  /**
   * Parent job of every coroutine launched on scope; as a SupervisorJob, one failing effect does
   * not cancel the others.
   */
  private val dispatcher: CompletableJob by lazy {
    SupervisorJob()
  }
  /**
   * Launched effects start on Main; the effect functions shown move their blocking calls to IO
   * themselves.
   */
  private val scope: CoroutineScope by lazy {
    CoroutineScope(Dispatchers.Main + dispatcher)
  }

  /**
   * Created on first use and then shared by both settings branches.
   */
  private val settingsService: ConfigStore by lazy {
    CallRecorderServiceImpl()
  }

  // ─────────────────────────────────────────────────────────────────────────
  // Entry Point
  // ─────────────────────────────────────────────────────────────────────────
  override suspend fun onEvent(
    emit: (CallRecordingsPageEvents) -> Unit,
    event: CallRecordingsPageEvents,
    newState: CallRecordingsPageState,
    oldState: CallRecordingsPageState
  ) {
    // Any event without a branch falls through to else and is ignored.
    when (event) {
      CallRecordingsPageEvents.CallRecordSettingRequested -> {
        // The value is always wrapped as Success here; nothing produces a Failure.
        val settings = settingsService.getCallRecordingSetting()
        emit(CallRecordingsPageEvents.CallRecordSettingFetched(Result.Success(settings)))
      }
      is CallRecordingsPageEvents.ChangeCallRecordSettingRequested -> {
        // Nothing is emitted after the setting is saved.
        settingsService.setCallRecordingSetting(event.option)
      }
      CallRecordingsPageEvents.LoadRequested -> {
        // The result arrives later as LoadSucceeded or LoadFailed.
        scope.launch {
          loadRecordingsEffect(emit, callRecordingRepository)
        }
      }

      is CallRecordingsPageEvents.RecordingDeleted -> {
        // delete
        withContext(Dispatchers.IO) {
          // Suspends onEvent until the call on IO returns, unlike the launched branches.
          deleteRecordingEffect(callRecordingRepository, event)
        }
      }

      is CallRecordingsPageEvents.PauseRecordingRequested -> {
        scope.launch {
          pauseRecordingEffect(emit, this@CallRecordingsPageEffects, event)
        }
      }

      CallRecordingsPageEvents.PlayNextRecordingRequested -> {
        // Uses the slot after oldState.playingIndex(); getOrNull gives null past the end, so on
        // the last recording nothing is emitted.
        val next = oldState.recordings.getOrNull(oldState.playingIndex() + 1)
        if (next != null) {
          emit(CallRecordingsPageEvents.PlayRecordingRequested(next.recordingId))
        }
      }
      CallRecordingsPageEvents.PlayPrevRecordingRequested -> {
        // At playingIndex() 0 this asks for index -1, gets null and emits nothing.
        val prev = oldState.recordings.getOrNull(oldState.playingIndex() - 1)
        if (prev != null) {
          emit(CallRecordingsPageEvents.PlayRecordingRequested(prev.recordingId))
        }
      }
      is CallRecordingsPageEvents.PlayRecordingRequested -> {
        scope.launch {
          // Passes this so the effect can reach audioPlayerService.
          PlayRecordingEffect(emit, this@CallRecordingsPageEffects, event)
        }
      }

      is CallRecordingsPageEvents.StopRecordingRequested -> {
        scope.launch {
          // Built as an object and run through execute().
          StopRecordingEffect(emit, this@CallRecordingsPageEffects, event).execute()
        }
      }

      is CallRecordingsPageEvents.PositionChangeRequested -> {
        scope.launch {
          SeekPositionEffect(emit, this@CallRecordingsPageEffects, event).execute()
        }
      }

      is CallRecordingsPageEvents.RecordingDeletionConfirmed -> {
        // delete
        when (val deletionState = oldState.deletionState) {
          is None -> {}
          is Loaded -> emit(CallRecordingsPageEvents.RecordingDeleted(deletionState.value.recordingId))
        }
      }
      CallRecordingsPageEvents.CleanUpRequested -> {
        // Stops the audio player on IO and waits for it.
        withContext(Dispatchers.IO) {
          CallRecordingsEffectSuspendLambda(this@CallRecordingsPageEffects)
        }
      }
      else -> {}
    }
  }
}
