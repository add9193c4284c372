package app.recording.eventflow

import android.app.Application
import android.os.Looper
import app.calls.recording.CallContainerDirection
import app.calls.recording.CallRecording
import app.ephone.core.valueObjects.Id
import app.ephone.recording.store.presentation.CallRecordingsPageEffects
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import app.recording.adapters.RecordingPrefs
import app.settings.storage.AppDataStores
import app.storage.queue.EventQueue
import app.storage.queue.EventRemoteSource
import errors.LoadRecordingsError
import errors.RecordingError
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallRecordingsPageStoreTest {
    private fun recording(id: String, number: String) = CallRecording(
        recordingId = Id.fromString(id), contactPhoneNumber = number, contactName = null, contactPhotoUri = null,
        callDirection = CallContainerDirection.INCOMING, duration = 42.seconds,
        date = Instant.fromEpochMilliseconds(1_700_000_000_000), filePath = "/rec/$id.m4a", deleted = false,
    )

    /** The recordings as the database keeps them; fetch(id) is the delete the page asks for. */
    private class StoredRecordings(var rows: List<CallRecording>) : EventRemoteSource {
        val deleted = mutableListOf<String>()
        override suspend fun getAll(): Result<LoadRecordingsError, List<CallRecording>> = Result.Success(rows)
        override suspend fun fetch(id: String): Result<LoadRecordingsError, Unit> {
            deleted += id
            rows = rows.filter { it.recordingId.value != id }
            return Result.Success(Unit)
        }
        override suspend fun update(recording: CallRecording): Result<LoadRecordingsError, CallRecording> =
            Result.Success(recording)
    }

    /** A player that plays every recording for 42 s. */
    private class Player : EventQueue {
        val played = mutableListOf<String>()
        override suspend fun play(registrationId: String): Result<RecordingError, Long> {
            played += registrationId
            return Result.Success(42_000)
        }
        override suspend fun pause(item: String): Result<RecordingError, Unit> = Result.Success(Unit)
        override suspend fun stop(): Result<RecordingError, Unit> = Result.Success(Unit)
        override suspend fun seek(positon: Long): Result<RecordingError, Long> = Result.Success(positon)
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun thePageLoadsPlaysAndDeletesTheConfirmedRecording() {
        val stored = StoredRecordings(listOf(recording("r1", "0912345678"), recording("r2", "0922222222")))
        val player = Player()
        val store = CallRecordingsPageStore(CallRecordingsPageEffects(stored, player))

        store.dispatch(CallRecordingsPageEvents.LoadRequested)
        waitUntil { store.currentState.recordings.size == 2 && !store.currentState.isLoading }

        store.dispatch(CallRecordingsPageEvents.PlayRecordingRequested(Id.fromString("r2")))
        waitUntil { player.played.isNotEmpty() }
        assertEquals(listOf("r2"), player.played)

        store.dispatch(CallRecordingsPageEvents.RecordingDeletionRequested(Id.fromString("r1")))
        waitUntil { store.currentState.deletionState is Loaded }
        store.dispatch(CallRecordingsPageEvents.RecordingDeletionConfirmed)
        waitUntil { store.currentState.recordings.size == 1 }

        assertEquals(listOf("r2"), store.currentState.recordings.map { it.recordingId.value })
        waitUntil { stored.deleted.isNotEmpty() }
        assertEquals(listOf("r1"), stored.deleted)
        assertTrue(store.currentState.deletionState !is Loaded)
    }

    // The recording setting's menu (CallRecordSettingItem) sends the chosen mode to the page's store, whose effect keeps
    // it in the app's settings: a page opened later reads it back.
    @Test
    fun theChosenRecordingModeIsKeptForTheNextPage() {
        // The settings are read through the Application that Koin holds.
        startKoin { androidContext(RuntimeEnvironment.getApplication()) }
        val page = CallRecordingsPageStore(CallRecordingsPageEffects(StoredRecordings(emptyList()), Player()))
        page.dispatch(CallRecordingsPageEvents.ChangeCallRecordSettingRequested(AutoRecordingMode.RECORD_CONTACTS))

        // Once the settings hold it, a page opened later reads the mode back (one read, which ends before Koin stops).
        val settings = with(AppDataStores) { RuntimeEnvironment.getApplication().settingDatastore }
        waitUntil { runBlocking { settings.data.first()[RecordingPrefs.CALL_RECORDING_OPTION_KEY] } != null }
        val next = CallRecordingsPageStore(CallRecordingsPageEffects(StoredRecordings(emptyList()), Player()))
        next.dispatch(CallRecordingsPageEvents.CallRecordSettingRequested)
        waitUntil { next.currentState.callRecordSetting.orNull() == AutoRecordingMode.RECORD_CONTACTS }
    }
}
