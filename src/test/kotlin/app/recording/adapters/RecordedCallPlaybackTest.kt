package app.recording.adapters

import android.Manifest
import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import app.call.state.CallList
import app.call.state.CallProfile
import app.call.state.CallStatus
import app.call.state.SingleCall
import app.callrecording.db.TranslationRepository
import app.common.StableList
import app.di2.recordingModule
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import app.recording.eventflow.CallRecordingsPageStore
import app.storage.queue.EventQueue
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.jalvelio.ephone.external.database.EPhoneDatabase
import com.jalvelio.ephone.modules.call.application.callRecordStore.CallRecordEvents
import com.jalvelio.ephone.modules.call.application.callRecordStore.CallRecordState
import com.jalvelio.ephone.modules.call.application.callRecordStore.CallRecordStore
import kotlinx.coroutines.runBlocking
import optional.Empty
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

// A call recording from end to end: the in-call record button's store records the active call, stopping it saves the
// recording (through recordingModule's repository into the database), the recordings page store lists it, and playing
// it goes through recordingModule's audio player service (Robolectric's MediaPlayer shadow plays the file).
// Process-wide state touched: CallRecordStore (an object) ends back in IdleState; its recorder keeps the call it recorded.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordedCallPlaybackTest {
    private val app: Application = RuntimeEnvironment.getApplication()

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
        ShadowMediaPlayer.resetStaticState()
    }

    @Test
    fun aStoppedRecordingIsListedAndPlaysThroughTheAudioPlayerService() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The recording toasts take the context from the app store (AppStoreContext), whose middleware logs to Facebook.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        val database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        startKoin {
            androidContext(app)
            modules(recordingModule, module {
                single<TranslationRepository> { database.translationRepository() }
                single { AppEventsLogger.newLogger(app) }
            })
        }
        val call = SingleCall(
            id = "call-1",
            statusHistory = StableList(listOf(CallStatus.DialingStatus, CallStatus.ActiveStatus(System.currentTimeMillis()))),
            profile = CallProfile(phoneNumber = "0911234567", contact = null),
            cannedTextResponses = emptyList(),
            withSimSubscription = Empty,
        )

        // Record the call, then stop: the stop saves the recording.
        CallRecordStore.dispatch(CallRecordEvents.RecordRequested(CallList(StableList(listOf(call)))))
        waitUntil { CallRecordStore.currentState is CallRecordState.Recording }
        CallRecordStore.dispatch(CallRecordEvents.RecordStopRequested)
        waitUntil { CallRecordStore.currentState == CallRecordState.IdleState }

        // The recordings page lists it.
        val page = GlobalContext.get().get<CallRecordingsPageStore>()
        page.dispatch(CallRecordingsPageEvents.LoadRequested)
        waitUntil { page.currentState.recordings.isNotEmpty() && !page.currentState.isLoading }
        val saved = page.currentState.recordings.single()
        assertEquals("0911234567", saved.contactPhoneNumber)

        // The file the recorder wrote plays for 42 s; the page takes the duration the player reports.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(app, Uri.parse(saved.filePath)),
            ShadowMediaPlayer.MediaInfo(42_000, 0),
        )
        page.dispatch(CallRecordingsPageEvents.PlayRecordingRequested(saved.recordingId))
        waitUntil { page.currentState.playingState is Loaded }
        val playing = (page.currentState.playingState as Loaded).value
        assertEquals(saved.recordingId, playing.recordingId)
        assertEquals(42_000L, playing.totalDuration)

        // Leaving the page stops the player and its position updates.
        val player = GlobalContext.get().get<EventQueue>() as AudioPlayerServiceImpl
        page.dispatch(CallRecordingsPageEvents.CleanUpRequested)
        waitUntil { player.progressJob.isCompleted }
    }
}
