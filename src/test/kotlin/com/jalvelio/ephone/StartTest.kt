package com.jalvelio.ephone

import analytics.EventFlowSource
import analytics2.LogEventCommand
import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberStore
import app.ephone.libs.location.store.LocationStore
import app.ephone.libs.permission.state.PermissionEvents
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.testing.SettledMainLooper
import app.home.HomeStore
import app.translation.db.TranslationDao
import backend.EPhoneBackend
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import com.jalvelio.ephone.modules.device.writeSetting.state.WriteSettingStore
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchStore
import com.jalvelio.ephone.modules.home.application.homeStore.HomeEvents
import com.jalvelio.ephone.modules.onBoarding.application.OnboardingEvents
import com.jalvelio.ephone.modules.onBoarding.application.OnboardingStore
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore
import d9.UssdSessionGateway
import device.ussd.ShadowCarrierUssd
import java.lang.reflect.Method
import java.time.Duration
import optional.Loaded
import navigation.NavDestination
import onboardingpage.OnboardingPage
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.TestEnvironment
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.CellSignalStrengthGsmBuilder
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.SignalStrengthBuilder
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import permission2.Permission
import permission2.PermissionList

/**
 * What every start test has: the settled main looper, the started app, and the activity the test starts, which
 * [StartTest.stop] ends after the test. One start a JVM: pom.xml's start-test execution runs each *StartTest in its own.
 */
@RunWith(StartTest.Runner::class)
abstract class StartedApp {
    @get:Rule(order = -10) val settled = SettledMainLooper()

    // The app ends once a page test's compose rule is done: that rule fails the test on any coroutine's uncaught
    // exception, and the analytics batch (every 20 s) can meet Koin stopped.
    @get:Rule(order = -5) val end = object : ExternalResource() { override fun after() = StartTest.stop(activity) }

    protected val app get() = ApplicationProvider.getApplicationContext<EPhoneApplication>()
    protected var activity: ActivityController<MainActivity>? = null

    /** The threads' uncaught exceptions (a device's end the app), noted on their way to the handler before. */
    protected val uncaught: MutableList<Throwable> = java.util.Collections.synchronizedList(mutableListOf<Throwable>()).also { list ->
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> list += e; before?.uncaughtException(thread, e) }
    }
}

// The start: the host creates EPhoneApplication from the manifest (its onCreate starts Koin and runs the start steps),
// and MainActivity starts from an intent (on the dial pad, as the home setting asks).
class StartTest : StartedApp() {
    @get:Rule val compose = createEmptyComposeRule()

    // One start a test class: MainActivity's composition takes Koin's scope from Compose's default, which Compose
    // keeps for the JVM (a second start would find the first one's closed scope).
    @Test
    fun theStartChecksTheWriteSettingInitializesLocationAndReportsTheSearch() = runBlocking<Unit> {
        // The home setting "open on the dial pad" is on: the start opens the dial pad.
        val home = GlobalContext.get().get<HomeStore>()
        home.dispatch(HomeEvents.OpenOnDialerPadSettingChanged(true))
        // Read again until it is on: a collector of the settings' data flow now and then missed the write.
        withTimeout(20_000) { while (!home.settings.openDialPadPreference.first()) delay(50) }
        activity = start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        // The backend's translations are stored (its "greeting" row), and the first-run page still shows the app's
        // bundled English, not its keys: the refresh keeps the bundled rows of the languages and variants it fetched.
        withTimeout(20_000) { GlobalContext.get().get<TranslationDao>().observeAll().first { rows -> rows.any { it.id == "greeting-en" } } }
        compose.mainClock.autoAdvance = false
        idleUntil { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText("Welcome!").fetchSemanticsNodes().firstOrNull() }
        // The disclosure page, which the bundled translations leave as keys, shows the backend's English texts.
        compose.onAllNodesWithText("English").onFirst().performClick()
        idleUntil { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText("How EPhone uses your data").fetchSemanticsNodes().firstOrNull() }
        assertEquals(0, compose.onAllNodesWithText("onboarding.disclosure", substring = true).fetchSemanticsNodes().size)
        withTimeout(20_000) { GlobalContext.get().get<FullDialerPadStore>().getStateFlow().first { it.isExpanded } }

        withTimeout(20_000) {
            val location = GlobalContext.get().get<LocationStore>().getStateFlow().first { it.initialized }
            // No location permission was granted: the store knows it and does not listen to the device.
            assertEquals(false, location.hasLocationPermission.orNull())
            GlobalContext.get().get<WriteSettingStore>().getStateFlow().first { !it.checking && it.canWrite }
        }
        assertEquals(true, Settings.System.canWrite(app))

        // The global search's events reach analytics.
        val source = GlobalContext.get()
            .get<EventFlowSource>(named("com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchStoreEventProcessor"))
        val logged = async(Dispatchers.Default) { source.getEventFlow().first() as LogEventCommand }
        val search = GlobalContext.get().get<GlobalSearchStore>()
        withTimeout(20_000) {
            // The store's event flow keeps no past events: the search is opened until the source listens.
            while (!logged.isCompleted) {
                search.dispatch(GlobalSearchEvents.SearchOpened(null))
                delay(100)
            }
        }
        assertEquals("SearchOpened", logged.await().eventInfo.name)
        // The store-event initializer collects every EventFlowSource (the backup store's among them) into the analytics
        // service (AnalyticsServiceImpl logs "logEvent: <group>/<name> ..."; nothing else logs events there): a store's
        // event reaches it once that collection listens. The search is opened until one does (which store's event comes
        // first is not fixed).
        val eventsLogged = { ShadowLog.getLogsForTag("Nimbus Analytics: ").map { it.msg }.filter { it.startsWith("logEvent: ") } }
        withTimeoutOrNull(20_000) {
            while (eventsLogged().isEmpty()) {
                search.dispatch(GlobalSearchEvents.SearchOpened(null))
                delay(100)
            }
        }
        assertTrue("no store event reached the analytics service", eventsLogged().isNotEmpty())
        // The service writes each event to Crashlytics' log too (CrashlyticsLogCoroutine), which Crashlytics keeps in its
        // session's "userlog" file for its reports.
        val crashlyticsLog = { app.filesDir.resolve(".crashlytics.v3").walk().filter { it.name == "userlog" }.joinToString { it.readText() } }
        val inCrashlyticsLog = { eventsLogged().any { "Analytics Event: ${it.removePrefix("logEvent: ")}" in crashlyticsLog() } }
        withTimeoutOrNull(20_000) { while (!inCrashlyticsLog()) delay(100) }
        assertTrue("no logged event in Crashlytics' log: ${crashlyticsLog()}", inCrashlyticsLog())

        // The start's StartupTasks are the analytics initializers: the store-state one hands the stores' user properties
        // to the analytics service (the start's own properties, AppEventHandler's keys, and the A/B test answers,
        // "abtest_" keys, come other ways).
        val startKeys = setOf("app_version_code", "app_version_name", "app_installer", "app_build_type", "ephone_device_id", "amplitude_device_id", "amplitude_user_id")
        val propertyKeys = { ShadowLog.getLogsForTag("Nimbus Analytics: ").map { it.msg }.filter { it.startsWith("setUserProperty: key:") }.map { it.removePrefix("setUserProperty: key:").substringBefore("\t") } }
        val fromStores = { propertyKeys().filter { it !in startKeys && !it.startsWith("abtest_") } }
        withTimeoutOrNull(20_000) { while (fromStores().isEmpty()) delay(100) }
        assertTrue("user properties logged: ${propertyKeys()}", fromStores().isNotEmpty())

        // The permission watcher: the store holds the status of every permission the app knows.
        withTimeout(20_000) { PermissionStore.getStateFlow().first { it.map.keys.containsAll(PermissionList.allPermissions) } }
        // Each load of the SIM subscriptions has the phone-number store ask for every SIM's number.
        val numbers = GlobalContext.get().get<FetchPhoneNumberStore>()
        val asked = async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { numbers.eventFlow.first { it == FetchPhoneNumberEvent.FetchAllPhoneNumbersRequested(true) } }
        GlobalContext.get().get<SimSubscriptionsStore>().dispatch(SimSubscriptionsEvent.LoadRequested)
        withTimeout(20_000) { asked.await() }
    }

    companion object {
        private val app get() = ApplicationProvider.getApplicationContext<EPhoneApplication>()

        /**
         * Starts MainActivity from [intent] on the started app and runs the main looper's work. Its window gets its own
         * Recomposer, as on a device (the compose rule's finders still read it): under the rule's Recomposer the pages'
         * effects resumed on worker threads and sent their snapshot changes from there, and Compose 1.7's Recomposer
         * drops a change sent while it records the ones before (MainContent's first-run flag turned true, and the home
         * never came, now and then on a loaded machine).
         */
        fun start(intent: Intent): ActivityController<MainActivity> {
            intent.component = ComponentName(app, MainActivity::class.java)
            @OptIn(InternalComposeUiApi::class)
            return WindowRecomposerPolicy.withFactory(WindowRecomposerFactory.LifecycleAware) {
                Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            }.also { shadowOf(Looper.getMainLooper()).idle() }
        }

        /**
         * Runs the main looper's work (MainActivity handles its intents there, on this thread) until [value] has one. A
         * minute at most: a page's first composition in the test's JVM loads and instruments its classes, which on a
         * loaded machine took over 20 s (the home after the first-run pages, SmsChatStartTest on a clean clone).
         */
        suspend fun <T : Any> idleUntil(value: () -> T?): T = try {
            withTimeout(60_000) {
                var found = value()
                while (found == null) { shadowOf(Looper.getMainLooper()).idle(); delay(50); found = value() }
                found
            }
        } catch (e: TimeoutCancellationException) {
            throw AssertionError("nothing came within a minute; what stands:\n${standing()}", e)
        }

        /**
         * What stands when a wait gives up, so that a red run says why: the first-run pages' and the navigation's states,
         * the texts that each window shows, and the threads that are running or blocked, with their latest calls.
         */
        fun standing(): String = buildString {
            val koin = GlobalContext.getOrNull()
            appendLine("first-run pages: ${koin?.getOrNull<OnboardingStore>()?.currentState}")
            appendLine("navigation: ${koin?.getOrNull<NavigationStore>()?.currentState?.currentCommand}")
            fun texts(node: SemanticsNode): List<String> =
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
            fun roots(view: View): List<ViewRootForTest> =
                if (view is ViewRootForTest) listOf(view) else (view as? ViewGroup)?.children?.flatMap { roots(it) }?.toList().orEmpty()
            Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views.forEach { window ->
                appendLine("window ${window.javaClass.simpleName}: ${roots(window).flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }}")
            }
            Thread.getAllStackTraces().filterKeys { it.state == Thread.State.RUNNABLE || it.state == Thread.State.BLOCKED }.forEach { (thread, calls) ->
                appendLine("${thread.name} ${thread.state}: ${calls.take(8).joinToString(" < ")}")
            }
        }

        /**
         * Sends [intents] to the started MainActivity, past the first-run pages, and returns what [awaited] gets after
         * them; it listens before they are sent (the stores' event flows keep no past events).
         */
        suspend fun <T> afterIntents(activity: ActivityController<MainActivity>, vararg intents: Intent, awaited: suspend () -> T): T {
            pastFirstRun()
            return afterAction({ intents.forEach { activity.newIntent(it.setComponent(ComponentName(app, MainActivity::class.java))) } }, awaited)
        }

        /**
         * The user goes through the first-run pages (each page's finish): the main screen's nav host shows its first page,
         * which what an intent asks for waits for.
         */
        suspend fun pastFirstRun() {
            val onboarding = GlobalContext.get().get<OnboardingStore>()
            idleUntil { onboarding.getStateFlow().value.initialized.takeIf { it } }
            GlobalContext.get().get<List<OnboardingPage>>().forEach { onboarding.dispatch(OnboardingEvents.PageCompleted(it)) }
            idleUntil { GlobalContext.get().get<NavigationStore>().getStateFlow().value.currentCommand }
        }

        /** Runs [action] (what the user does) and returns what [awaited] gets after it; it listens before the action. */
        suspend fun <T> afterAction(action: () -> Unit, awaited: suspend () -> T): T = coroutineScope {
            val got = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) { awaited() }
            action()
            idleUntil { got.takeIf { it.isCompleted } }.await()
        }

        /** The pages pushed onto the navigation, as they come. */
        fun pushedPages(): Flow<NavDestination.RouteDestination<*>> = GlobalContext.get().get<NavigationStore>().eventFlow
            .filterIsInstance<NavigationEvents.PushRequested>().map { it.command }.filterIsInstance<NavDestination.RouteDestination<*>>()

        /** One SIM (subscription 1, slot 0) on the carrier [operator], in service (a full signal), its phone state readable. */
        fun oneSimOn(operator: String) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
            shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfoList(listOf(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setIccId("icc-1").setDisplayName("SIM 1").buildSubscriptionInfo(),
            ))
            val telephony = app.getSystemService(TelephonyManager::class.java)
            shadowOf(telephony).setNetworkOperator(operator)
            shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony)
            shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder()
                .setCellSignalStrengths(listOf(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-70).build())).build())
        }

        /**
         * Starts MainActivity on a phone of one SIM on the carrier stand-in's operator 63601 (ShadowCarrierUssd), which
         * the app may call, and runs the app until the USSD graphs named [graphIds] are stored (MainActivity refreshes
         * the telecom configs and, before them, the graphs from the backend 2 s after its start); StartRun gives its
         * [operator] and [intent].
         */
        suspend fun startOnCarrier(vararg graphIds: String, operator: String = "63601", intent: Intent = Intent(Intent.ACTION_MAIN)): ActivityController<MainActivity> {
            oneSimOn(operator)
            shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
            val started = start(intent)
            // The grants came after the application's start checked the permissions (its store keeps those answers): the
            // store checks the two again.
            val phone = listOf(Permission.CallPhone, Permission.ReadPhoneState)
            phone.forEach { PermissionStore.dispatch(PermissionEvents.CheckStatus.Requested(it)) }
            idleUntil { phone.all { PermissionStore.isGranted(it) }.takeIf { it } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val graphs = GlobalContext.get().get<UssdSessionGateway>()
            idleUntil { graphIds.all { runBlocking { graphs.requestUssdResponse(it) } is Loaded }.takeIf { it } }
            return started
        }

        /** The codes that the carrier stand-in got, less the SIM's own-number query (*808#) that the start may make. */
        fun dialled(): List<String> = ShadowCarrierUssd.getRequests().filter { it != "*808#" }

        /** Ends a started app: the activity, its main-looper work, the start's background steps, then Koin. */
        fun stop(activity: ActivityController<MainActivity>?) {
            activity?.pause()?.stop()?.destroy()
            // MainActivity's start coroutine ends (2 s later) with a TelecomRepository refresh from Koin: it runs first too.
            shadowOf(Looper.getMainLooper()).runToEndOfTasks()
            // The start's background steps (EPhoneApplication.defaultScope) look their stores up in Koin: they end first
            // (those still waiting, e.g. on a platform answer that never comes here, end with the test's process).
            try {
                runBlocking { withTimeout(20_000) { app.defaultScope.coroutineContext[Job]!!.cancelChildren(); app.defaultScope.coroutineContext[Job]!!.children.forEach { it.join() } } }
            } finally {
                stopKoin()
            }
        }
    }

    /**
     * Robolectric leaves the manifest's content providers out unless asked. The app starts
     * WorkManager (androidx.startup's InitializationProvider) and the Facebook SDK (its
     * FacebookInitProvider) from there, before Application.onCreate: this runner turns their
     * installation on for this test, as a device would run them, and off again after it.
     */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        private var environment: TestEnvironment? = null
        private var backend: EPhoneBackend? = null

        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            environment = (sandbox as AndroidSandbox).testEnvironment
            // The app's HTTP calls go to the backend's stand-in (EPhoneBackend sets ephone.api.url before Retrofit is built).
            backend = EPhoneBackend.start()
            installContentProviders(true)
            // A device has an ANDROID_ID before the app starts (the SMS repositories key their threads with it, and the
            // start's analytics initializers build them); Robolectric's settings have none.
            sandbox.robolectricClassLoader.loadClass("android.provider.Settings\$Secure")
                .getMethod("putString", sandbox.robolectricClassLoader.loadClass("android.content.ContentResolver"), String::class.java, String::class.java)
                .invoke(null, null, "android_id", "5f3a9c0e2b7d4e61")
            // bindService reaches the manifest's services, as on a device (Room's MultiInstanceInvalidationService).
            System.setProperty("robolectric.bindRealServices", "true")
            // Crashlytics (started by the manifest's registrars) hands a thread's uncaught exception on to the default handler
            // (a device's ends the app), or ends the process itself (System.exit) when there is none, as in this JVM: a
            // handler that prints it, as the JVM does without one, keeps the test process going as before Crashlytics.
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.print("Exception in thread \"${thread.name}\" "); e.printStackTrace() }
            }
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }

        override fun finallyAfterTest(method: FrameworkMethod) {
            super.finallyAfterTest(method)
            installContentProviders(false)
            System.clearProperty("robolectric.bindRealServices")
            backend?.close()
        }

        // AndroidTestEnvironment.setInstallContentProviders is public but not on the TestEnvironment interface.
        private fun installContentProviders(on: Boolean) {
            val env = environment ?: return
            env.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(env, on)
        }
    }
}
