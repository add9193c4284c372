package permissions

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.libs.permission.state.PermissionTestActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permission2.LocationCoarse
import permission2.PermissionResult
import permissionhandler.PermissionHandler
import app.ephone.testing.SettledMainLooper

// The main screen's permission alert: a request that the platform answers with a permanent denial (no rationale left)
// opens the alert, and its button takes the user to the app's settings page through PermissionHandler.
// (LocationCoarse: no other code under test asks for it, and PermissionStore keeps its answer for the JVM.)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestPermissionAlertSheetTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val activity = Robolectric.buildActivity(PermissionTestActivity::class.java).get()
    private val handler = PermissionHandler(activity)

    @Before
    fun setUp() {
        stopKoin()
        startKoin { modules(module { single<Context> { app } }) }
        PermissionStore.addEffect(handler)
    }

    @After
    fun tearDown() {
        PermissionStore.removeEffect(handler)
        stopKoin()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aPermanentDenialOffersTheSettingsPage() {
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { RequestPermissionAlertSheet.Content() }
        compose.waitForIdle()
        assertEquals(false, shown("app.settings.open"))

        // The requester (PermissionStore.requestAndGetResult) listens for the answer only after it sent the request, and an
        // answer given before it listens is lost. It shares this thread with the loop below, so by the time the loop sees
        // the request, the requester has gone on to listen (on Dispatchers.Default, a requester held up under load could
        // miss the answer and leave the wait below to time out).
        val result = runBlocking {
            val asked = async { PermissionStore.requestOneAndGetResult(LocationCoarse, 61, PermissionTestActivity::class) }
            val request = withTimeout(10_000) {
                while (shadowOf(activity).lastRequestedPermission?.requestCode != 61) delay(10)
                shadowOf(activity).lastRequestedPermission
            }
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
            handler.onRequestPermissionsResult(61, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            withTimeout(10_000) { asked.await() }
        }
        assertEquals(PermissionResult.Denied(true), result[LocationCoarse])

        compose.waitUntil(10_000) { shown("app.location.permission_required") }
        compose.onNodeWithText("app.settings.open").performClick()
        compose.waitUntil(10_000) { !shown("app.location.permission_required") }
        val settings = runBlocking {
            withTimeout(10_000) {
                // The system's permission dialog (the request above) may stand first among the started activities.
                var started = shadowOf(activity).nextStartedActivity
                while (started == null || started.action == "android.content.pm.action.REQUEST_PERMISSIONS") { delay(10); started = shadowOf(activity).nextStartedActivity }
                started
            }
        }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)
        // The page goes away with the test, so nothing of it is left composing for the next tests.
        page.pause().stop().destroy()
    }
}
