package app.ephone.recording.store.presentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result
import app.storage.queue.EventRemoteSource

/**
 * Loads recordings and emits the appropriate event.
 */
internal suspend fun loadRecordingsEffect(
  emit: (CallRecordingsPageEvents) -> Unit,
  callRecordingRepository: EventRemoteSource
) {
  // Only the fetch runs on IO; emit runs in the caller's context, which is Main when started from
  // the effects scope.
  val result = loadRecordings(callRecordingRepository)
  emit(
    when (result) {
      is Result.Success -> CallRecordingsPageEvents.LoadSucceeded(result.value)
      is Result.Failure -> CallRecordingsPageEvents.LoadFailed(result.error)
    }
  )

}

/** Executes the repository fetch on IO and returns the raw result. */
private suspend fun loadRecordings(repository: EventRemoteSource) =
  withContext(Dispatchers.IO) {
    fetchRecordingsResult(repository)
  }

private suspend fun fetchRecordingsResult(repository: EventRemoteSource) =
  repository.getAll()
