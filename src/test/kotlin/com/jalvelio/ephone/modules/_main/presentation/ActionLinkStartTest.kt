package com.jalvelio.ephone.modules._main.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.app.role.RoleManager
import android.os.PowerManager
import android.provider.Settings
import android.view.KeyEvent
import app.ephone.action.core.state.ActionStore
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.action.core.state.AppActionEvent
import app.ephone.features.default_call.core.state.DefaultCallStore
import batteryoptimization.BatteryOptimizationStore
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartTest.Companion.idleUntil
import com.jalvelio.ephone.StartedApp
import app.ephone.navigation.state.NavigationStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import optional.Loaded
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowUiAutomation
import routes.HomePageRoute
import routes.RecordingRoute

// Links of the app's own host opened in the app (VIEW intents, as a notification or a web page hands them over):
// MainActivity pushes each, the nav host's NavigationEffectHandler finds no page for it and runs it as an app action
// (ActionStore, AppActionExecutor). /action/ignore_battery_optimization: EPhoneApplication's performer asks
// BatteryOptimizationStore, whose effect (MainActivity's) opens the system's settings page for the app; the user lets the
// app ignore the optimisation and comes back, and the action is done. /action/default_call: DialerModule's performer asks
// DefaultCallStore, whose effect (MainActivity's DefaultDialerEffectHandler) opens the system's role dialog; the user
// makes the app the default dialer, and the action is done. /action/default_sms: wellerex.smsModule's performer asks
// DefaultSmsStatusStore, whose effect (MainActivity's DefaultSmsEventHandler, which also takes the SMS pages' "set
// default") opens the role dialog; the user makes the app the default SMS app. A page's link (/recordings) opens the
// page, which the back key leaves for the home. The app is started as StartTest starts it, its first-run onboarding
// finished.
class ActionLinkStartTest : StartedApp() {
    @OptIn(ExperimentalCoroutinesApi::class)
    /** Opens [link] in the started app; [answer] is the user's side of the system page it opens; the action's outcome. */
    private suspend fun CoroutineScope.openLink(started: ActivityController<MainActivity>, link: String, answer: (Intent) -> Unit): AppActionEvent {
        val actions = GlobalContext.get().get<ActionStore>()
        val outcome = async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) {
            actions.getEventFlow().first { it is AppActionEvent.ActionFinished || it is AppActionEvent.ActionFailed }
        }
        started.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplinks.example/action/$link?param={}")))
        val page = shadowOf(started.get())
        // (The system's permission dialogs that the start asks for are not the link's page.)
        val systemPage = idleUntil {
            page.nextStartedActivityForResult?.intent?.takeIf { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        }
        answer(systemPage)
        page.receiveResult(systemPage, Activity.RESULT_OK, null)
        return idleUntil { outcome.takeIf { it.isCompleted }?.getCompleted() }
    }

    @Test
    fun theAppsActionLinksOpenTheSystemsPageAndAreDoneOnTheUsersAnswer() = runBlocking<Unit> {
        val started = StartTest.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).also { activity = it }
        // The start checks the optimisation first (not ignored); the links come after.
        idleUntil { BatteryOptimizationStore.getStateFlow().value.batteryOptimizationIgnored as? Loaded<*> }
        // The user has gone through the first-run onboarding: the main screen's nav host shows.
        StartTest.pastFirstRun()

        val battery = openLink(started, "ignore_battery_optimization") { settingsPage ->
            assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, settingsPage.action)
            assertEquals("package:${app.packageName}", settingsPage.dataString)
            shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        }
        assertTrue("$battery", battery is AppActionEvent.ActionFinished)

        val roles = shadowOf(app.getSystemService(RoleManager::class.java))
        roles.addAvailableRole(RoleManager.ROLE_DIALER)
        val dialer = openLink(started, "default_call") { roleDialog ->
            assertEquals("android.app.role.action.REQUEST_ROLE", roleDialog.action)
            roles.addHeldRole(RoleManager.ROLE_DIALER)
        }
        assertTrue("$dialer", dialer is AppActionEvent.ActionFinished)
        assertEquals(true, idleUntil { DefaultCallStore.getStateFlow().value.isDefaultDialer.takeIf { it } })

        roles.addAvailableRole(RoleManager.ROLE_SMS)
        val sms = openLink(started, "default_sms") { roleDialog ->
            assertEquals("android.app.role.action.REQUEST_ROLE", roleDialog.action)
            roles.addHeldRole(RoleManager.ROLE_SMS)
        }
        assertTrue("$sms", sms is AppActionEvent.ActionFinished)
        assertEquals(true, idleUntil { DefaultSmsStatusStore.getCurrentState().isDefaultSms.takeIf { it } })

        val navigation = GlobalContext.get().get<NavigationStore>()
        val shows = { page: String -> navigation.currentState.currentCommand?.route?.takeIf { it.startsWith(page) } }
        started.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/recordings")))
        idleUntil { shows(RecordingRoute.route.path) }
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { ShadowUiAutomation.injectInputEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        idleUntil { shows(HomePageRoute.route.path) }
        Unit
    }
}
