/*
 * Adapts the TranslationRepository datasource to EventRemoteSource by converting between stored
 * CallRecordingDTO rows and CallRecording domain objects. getAll reads every stored row into
 * domain objects, update turns one recording back into a DTO and passes it to insertAll, and fetch
 * forwards an id to updateValue. Dates round-trip as Instant.toString text parsed back with
 * Instant.parse, and durations as whole milliseconds, so sub-millisecond precision is lost. Each
 * method returns Result.Success, and none of them builds a LoadRecordingsError.
 */
package app.ephone.recording.infrastructure.adapters

import app.ephone.core.valueObjects.Id
import app.calls.recording.CallRecording
import app.calls.recording.toCallDirection
import app.calls.recording.toCallDirectionDto
import app.callrecording.db.TranslationRepository
import app.storage.queue.EventRemoteSource
import callrecording.CallRecordingDTO
import kotlinx.datetime.Instant
import result.Result
import errors.LoadRecordingsError
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CallRecordingRepositoryImpl(
    private val callRecordingDatasource: TranslationRepository,
) : EventRemoteSource {

    override suspend fun fetch(id: String): Result<LoadRecordingsError, Unit> {

        callRecordingDatasource.updateValue(id)

        return Result.Success(Unit)
    }

    override suspend fun getAll(): Result<LoadRecordingsError,List<CallRecording>> {

        // Nothing here catches exceptions, so a failure in the datasource or in parsing a row
        // leaves this suspend call as an exception instead of a Result.
        return Result.Success(callRecordingDatasource.getAll().map {

            CallRecording(
                recordingId = Id.fromString(it.id),
                contactPhoneNumber = it.contactPhoneNumber,
                contactName = it.contactName,
                contactPhotoUri = it.contactPhotoURI,
                callDirection = it.callDirection.toCallDirection(),
                duration = it.durationMillis.toDuration(DurationUnit.MILLISECONDS),
                date = Instant.parse(it.dateISO),
                filePath = it.filePath,
                deleted = it.deleted
            )
        })
    }

    override suspend fun update(recording: CallRecording)
    : Result<LoadRecordingsError,CallRecording> {
        // The recording is wrapped in a one-element array because insertAll takes an array.
        callRecordingDatasource.insertAll(arrayOf(CallRecordingDTO(
            id = recording.recordingId.value,
            contactPhoneNumber = recording.contactPhoneNumber,
            contactName = recording.contactName,
            contactPhotoURI = recording.contactPhotoUri,
            durationMillis = recording.duration.inWholeMilliseconds,
            callDirection = recording.callDirection.toCallDirectionDto(),
            dateISO = recording.date.toString(),
            filePath = recording.filePath,
            deleted = recording.deleted,
        )))

        // The caller gets back the same object it passed in, not a value re-read from storage.
        return Result.Success(recording)
    }
}
