package app.pagemenu

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import app.callrecording.db.TranslationRepository
import app.calls.recording.CallContainerDirection
import app.calls.recording.CallRecording
import app.di2.recordingModule
import app.ephone.core.valueObjects.Id
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.testing.NoTranslations
import app.ephone.testing.SettledMainLooper
import app.ephone.testing.testAppModule
import app.recording.adapters.AudioPlayerServiceImpl
import app.recording.eventflow.CallRecordingsPageStore
import app.storage.queue.EventQueue
import app.storage.queue.EventRemoteSource
import com.jalvelio.ephone.external.database.EPhoneDatabase
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import routes.RecordingRoute

// The recordings page as the nav host draws /recordings (the route's composable as appModule binds it, over
// recordingModule's store): a saved recording is listed by its contact, and its play button plays it through the audio
// player service (Robolectric's MediaPlayer shadow plays the file), turning the row into the player with a pause button.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallRecordingsPageTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        val database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        startKoin {
            androidContext(app)
            modules(
                bi.navigationModule,
                testAppModule(),
                recordingModule,
                module {
                    single<TranslationRepository> { database.translationRepository() }
                    // The rows' texts are drawn with their keys.
                    single { LocalizationStore(LocalizationEffect(NoTranslations)) }
                },
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        ShadowMediaPlayer.resetStaticState()
    }

    // An incoming call's recording with Abebe Kebede, saved as the recorder saves it.
    private suspend fun save(id: String, seconds: Int, filePath: String) {
        GlobalContext.get().get<EventRemoteSource>().update(
            CallRecording(
                recordingId = Id.fromString(id),
                contactPhoneNumber = "0911234567",
                contactName = "Abebe Kebede",
                contactPhotoUri = null,
                callDirection = CallContainerDirection.INCOMING,
                duration = seconds.seconds,
                date = Instant.parse("2024-03-05T10:15:30Z"),
                filePath = filePath,
                deleted = false,
            )
        )
    }

    @Test
    fun aSavedRecordingIsListedAndItsPlayButtonPlaysIt() = runBlocking<Unit> {
        val filePath = app.filesDir.resolve("call-1.m4a").apply { writeBytes(ByteArray(16)) }.path
        save("rec-1", 42, filePath)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(filePath)), ShadowMediaPlayer.MediaInfo(42_000, 0))

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { KoinContext { RecordingRoute.route.Content(null) } }
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("Abebe Kebede", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onAllNodesWithText("Incoming").fetchSemanticsNodes().single()

        compose.onNodeWithContentDescription("Play").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Pause").fetchSemanticsNodes().isNotEmpty() }
        val page = GlobalContext.get().get<CallRecordingsPageStore>()
        val playing = (page.currentState.playingState as Loaded).value
        assertEquals(Id.fromString("rec-1"), playing.recordingId)
        assertEquals(42_000L, playing.totalDuration)

        // Leaving the page (back) stops the player and its position updates.
        val player = GlobalContext.get().get<EventQueue>() as AudioPlayerServiceImpl
        activity.get().onBackPressedDispatcher.onBackPressed()
        val end = System.currentTimeMillis() + 10_000
        while (!player.progressJob.isCompleted) {
            check(System.currentTimeMillis() < end) { "the player still runs" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        activity.pause().stop().destroy()
    }

    // Share hands the chooser the recording's file (kept under the app's files/recordings, as AudioCaptureCoroutine
    // saves it) as a content URI that another app can open, not the bare path.
    @Test
    fun shareSendsTheRecordingAsAContentUri() = runBlocking<Unit> {
        val file = app.filesDir.resolve("recordings/call-2.mp3").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) }
        save("rec-2", 3, file.path)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { KoinContext { RecordingRoute.route.Content(null) } }
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("Abebe Kebede", substring = true).fetchSemanticsNodes().isNotEmpty()
        }

        // The row's menu button stands beside its play button.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasContentDescription("Play")))[0].performClick()
        compose.onNodeWithText("Share").performClick()
        compose.waitUntil(10_000) { shadowOf(activity.get()).peekNextStartedActivity() != null }
        val send = shadowOf(activity.get()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val shared = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", shared.scheme)
        // The app's provider resolves it to the recording: its name and its size.
        app.contentResolver.query(shared, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("call-2.mp3" to 3L, it.getString(0) to it.getLong(1))
        }
        activity.pause().stop().destroy()
    }
}
