package app.accessibility.permission

import android.app.Application
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ephone.core.state.accessibility.AccessibilityEventHandler
import app.ephone.core.state.accessibility.AccessibilityEvents
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ephone.testing.SettledMainLooper
import app.ussd.AccessibilityPermissionRationale
import d9.AccessibilityServiceConnector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import optional.Loaded
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result

// The accessibility rationale of the main screen and the disclosure page (AccessibilityPermissionScreen): a USSD run
// that needs the accessibility service asks the store with a rationale; the dialog shows it, Continue takes the user
// to the system's accessibility settings, and the request is granted once the service connects (the test plays the
// service's side).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccessibilityPermissionScreenTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val connector = object : AccessibilityServiceConnector {
        override suspend fun getPermissionStatus() = AccessibilityServiceConnector.Status(false)
        override suspend fun sendText(text: String) {}
        override suspend fun enableService() {}
        override suspend fun checkPermission() {}
        override suspend fun disconnect() {}
        override suspend fun connectIfNeeded() {}
        override suspend fun awaitConnection() {}
        override suspend fun reset() {}
    }
    private val store = AccessibilityStore(connector, AccessibilityEventHandler(connector))

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun continueOpensTheAccessibilitySettingsAndTheRequestIsGrantedOnConnection() {
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { AccessibilityPermissionScreen(store) }
        compose.waitForIdle()
        assertEquals(false, shown("app.accessibility.permission_required"))

        val asked = CoroutineScope(Dispatchers.Default).async {
            store.request(Loaded(AccessibilityPermissionRationale("Needed to read USSD answers")), 10_000)
        }
        compose.waitUntil(5_000) { shown("Needed to read USSD answers") }
        compose.onNodeWithText("app.settings.open").performClick()
        compose.waitUntil(5_000) { !shown("Needed to read USSD answers") }
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(page.get()).nextStartedActivity?.action)
        assertEquals(Empty, store.currentState.rationale)

        store.dispatch(AccessibilityEvents.Connected)
        val result = runBlocking { withTimeout(10_000) { asked.await() } }
        assertEquals(Result.Success(Unit), result)
        // The page goes away with the test, so nothing of it is left composing for the next tests.
        page.pause().stop().destroy()
    }
}
