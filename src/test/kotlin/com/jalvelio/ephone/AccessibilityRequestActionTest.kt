package com.jalvelio.ephone

import accessibility.AppAccessibilityService
import android.app.Application
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.accessibility.permission.AccessibilityPermissionScreen
import app.di.modules3.UssdModules
import app.ephone.action.core.state.ActionStore
import app.ephone.action.core.state.AppActionEvent
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ephone.testing.SettledMainLooper
import app.ephone.testing.testAppModule
import failures.AccessibilityNotGranted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

// The "/action/enable_accessibility" link, run by the action store over the app's action registry, reaches the performer
// that appModule binds under QuinaryServiceRoute (EPhoneApplication.accessibilityRequestAction). It asks the
// AccessibilityStore that UssdModules binds, whose rationale the main screen's AccessibilityPermissionScreen shows with
// the link's description: Continue opens the system's accessibility settings, and once the user turns the app's service
// on there (the system connects AppAccessibilityService) the action is done; Cancel fails it as not granted.
// EPhoneApplication is built but not started (testAppModule), so its onCreate does not run.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccessibilityRequestActionTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private var service: AppAccessibilityService? = null

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(testAppModule(), actions.actionsModule, UssdModules.module)
        }
    }

    @After
    fun tearDown() {
        // Turned off again: the service's connection is the process's.
        service?.onUnbind(null)
        stopKoin()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Runs the link with the main screen's dialog drawn; [answer] is the user's side once the dialog shows. */
    private fun runLinkAnswering(answer: (ActivityController<ComponentActivity>) -> Unit): AppActionEvent {
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { AccessibilityPermissionScreen(GlobalContext.get().get<AccessibilityStore>()) } }
        val actions = GlobalContext.get().get<ActionStore>()
        val outcome = CoroutineScope(Dispatchers.Default).async(start = CoroutineStart.UNDISPATCHED) {
            actions.getEventFlow().first { it is AppActionEvent.ActionFinished || it is AppActionEvent.ActionFailed }
        }
        actions.dispatchAction("https://deeplinks.example/action/enable_accessibility", mapOf("description" to "Needed to read USSD answers"))
        compose.waitUntil(10_000) { shown("Needed to read USSD answers") }
        answer(page)
        compose.waitUntil(10_000) { outcome.isCompleted }
        page.pause().stop().destroy()
        return runBlocking { outcome.await() }
    }

    @Test
    fun theActionIsDoneOnceTheUserTurnsTheServiceOnFromTheSettings() {
        val event = runLinkAnswering { page ->
            compose.onNodeWithText("app.settings.open").performClick()
            assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(page.get()).nextStartedActivity?.action)
            service = Robolectric.setupService(AppAccessibilityService::class.java).also {
                AppAccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(it)
            }
        }
        assertTrue("$event", event is AppActionEvent.ActionFinished)
    }

    @Test
    fun aCancelledRequestIsNotGranted() {
        val event = runLinkAnswering { compose.onNodeWithText("app.cancel").performClick() }
        assertTrue("$event", event is AppActionEvent.ActionFailed && "$event".contains(AccessibilityNotGranted.toString()))
    }
}
