package app.ephone.ui

import analytics2.AnalyticsSink
import analytics2.LogEventCommand
import analytics2.TextResolver
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.work.Configuration
import androidx.work.WorkManager
import app.ephone.banking.BankFixture
import app.ephone.feature.account.state.account.startTestFirebase
import app.ephone.features.quick_action.core.state.QuickActionsEffectHandler
import app.ephone.defaultsms.store.zalroRen.FlashSmsStore
import app.ephone.libs.analytics.core.domain.models.UserProperty
import app.ephone.navigation.routes.PasscodeRoutes
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.testing.NoPreview
import app.ephone.testing.SettledMainLooper
import app.quickaction.notification.NotificationService
import app.quickaction.notification.QuickActionsNotificationStore
import app.quickactions.notification.EnabledStateFlow
import app.sms.SmsChatFixture
import app.sms.ports.FlashSmsRepository
import app.theme.AppTheme
import app.wallet.result.WalletRemoteApi
import app.wallet.result.WalletSession
import d9.UssdSessionGateway
import com.google.gson.Gson
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.NavDestination
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import routes.SettingsPageRoute
import zalroren.FlashSmsOption

// The settings page (/settings) as the navigation host draws it (SettingsPageRoute's composable bound by
// settingsModule): the messages block's lock row opens the lock page to set the PIN up for this device, its flash SMS
// row stores the option chosen in its menu, and the call block's preferred SIM row stores the SIM chosen in its menu.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsPageSectionsTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The quick-actions notification is not touched here: its setting reads as off. */
    private object QuickSettingOff : NotificationService {
        override fun getEvents(): EnabledStateFlow? = null
        override suspend fun sync(enabled: Boolean) {}
        override suspend fun onEvent(): Boolean = false
        override fun start() {}
        override fun stop() {}
    }

    /** The analytics service is not the page's: the backup store's user property is dropped. */
    private object NoAnalytics : AnalyticsSink {
        override suspend fun logEvent(command: LogEventCommand) {}
        override suspend fun setUserProperty(property: UserProperty) {}
        override suspend fun trackEvents(properties: ArrayList<UserProperty>) {}
    }

    @Before
    fun setUp() = runBlocking {
        // The page's account section reads the account store, which takes Firebase's messaging.
        startTestFirebase(SmsChatFixture.app)
        // The device id "device-1" (ANDROID_ID), as the fixture sets it.
        SmsChatFixture.start(
            *SmsChatFixture.pageModules(),
            settings.settingsModule,
            account.AccountModule.accountDiModule,
            bl.themeModule,
            sollaren.localizationModule,
            app.di.modules.module,
            syvelin.simManagementModule,
            app.di2.recordingModule,
            rd.BackupModuleHolder.backupModule,
            app.wallet.ui3.walletModule,
            zenlalor.bankModule,
        )
        // The phone's one SIM (subscription 1), loaded into simManagement's SIM store as the app does.
        val sims = GlobalContext.get().get<SimSubscriptionsStore>()
        SmsChatFixture.oneSim(sims)
        withTimeout(10_000) { sims.state.first { it.loadedSubscriptions().orEmpty().isNotEmpty() } }
        // The backup section's store schedules BackupWork when built: WorkManager's own tasks are held (never run), as
        // in BackupWorkTest.
        if (!WorkManager.isInitialized()) WorkManager.initialize(SmsChatFixture.app, Configuration.Builder().setTaskExecutor { }.build())
        // The DAOs of the fixture's database (opened by start), as the app binds them; the bank section's are the bank
        // tests'. The backup store takes the call-log and contact sync managers of their modules.
        loadKoinModules(listOf(
            app.di4.factory(SmsChatFixture.database),
            app.ephone.di.callLogModule,
            contactsmodule.contactModule,
            BankFixture.storage(SmsChatFixture.database, sims),
            module {
                // The bank section's store is built with the bank's transfer service (not reached here).
                single<app.bank.ussd.BankTransferService> { BankFixture.unused() }
                // The wallet section's settings store is built with the wallet's USSD service, graphs and session (not
                // reached here).
                single<WalletRemoteApi> { BankFixture.unused() }
                single<UssdSessionGateway> { BankFixture.unused() }
                single<WalletSession> { BankFixture.unused() }
                single<Retrofit> { Retrofit.Builder().baseUrl("http://127.0.0.1:9/").addConverterFactory(GsonConverterFactory.create(Gson())).build() }
                single { Gson() }
                single<TextResolver> { NoPreview }
                single<AnalyticsSink> { NoAnalytics }
                single { QuickActionsNotificationStore(QuickActionsEffectHandler(QuickSettingOff), QuickSettingOff) }
            },
        ))
    }

    @After
    fun tearDown() {
        SmsChatFixture.stop()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun openSettings() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            KoinContext { AppTheme { SettingsPageRoute.route.Content(null) } }
        }
        compose.waitUntil(10_000) { shown("app.sms.lock.setting.title") }
    }

    private fun pushes(): CopyOnWriteArrayList<NavigationEvents> {
        val requests = CopyOnWriteArrayList<NavigationEvents>()
        CoroutineScope(Dispatchers.Unconfined).launch {
            GlobalContext.get().get<NavigationStore>().eventFlow.collect { requests += it }
        }
        return requests
    }

    @Test
    fun theLockRowOfADeviceWithoutAPinOpensTheLockPageToSetItUp() {
        val requests = pushes()
        openSettings()
        // No PIN is set up for the device: the row offers the setup; tapping it pushes the lock page for the device.
        compose.onNodeWithText("app.lock.not_setup").performScrollTo().performClick()
        fun lockPages() = requests.filterIsInstance<NavigationEvents.PushRequested>().map { it.command }
            .filterIsInstance<NavDestination.RouteDestination<*>>().filter { it.route == PasscodeRoutes.lockPageRoute }
        compose.waitUntil(10_000) { lockPages().isNotEmpty() }
        assertEquals(PasscodeRoutes.LockPageRouteParam("device-1"), lockPages().single().param)
    }

    @Test
    fun theFlashSmsOptionChosenInTheMessagesBlockIsStored() {
        val repository = GlobalContext.get().get<FlashSmsRepository>()
        val before = runBlocking { repository.getFlashSmsPreference() }
        val chosen = if (before == FlashSmsOption.HIDE) FlashSmsOption.BOTH else FlashSmsOption.HIDE
        openSettings()
        compose.onNodeWithText("app.sms.flash.setting.title").performScrollTo().performClick()
        compose.waitUntil(10_000) { shown(ResourceKeysOf(chosen)) }
        compose.onNodeWithText(ResourceKeysOf(chosen)).performClick()

        // The store keeps the choice, the setting is stored, and the row names it.
        val store = GlobalContext.get().get<FlashSmsStore>()
        compose.waitUntil(10_000) {
            store.getCurrentState().flashSmsPreference.valueOrNull() == chosen &&
                runBlocking { repository.getFlashSmsPreference() } == chosen && shown(ResourceKeysOf(chosen))
        }
        // The setting is process-wide: put it back.
        runBlocking { repository.setFlashSmsPreference(before ?: FlashSmsOption.AS_POPUP_DIALOG) }
    }

    @Test
    fun theSimChosenInThePreferredSimMenuBecomesThePreferredSim() {
        val selection = GlobalContext.get().get<SimSubscriptionSelectionStore>()
        openSettings()
        // None is preferred: the row asks each time; its menu lists "always ask" and the phone's SIM.
        compose.onNodeWithText("app.call.setting_user_preferred_sim").performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("app.call.setting_user_preferred_sim_always_ask").fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText("app.sim.x", substring = true).performClick()

        // The SIM is stored as the preferred one, and the row shows it in place of "always ask".
        compose.waitUntil(10_000) {
            runBlocking { withTimeout(10_000) { selection.service.observePackages().first() } }
                .let { it is Loaded && it.value.subscriptionId == 1 } &&
                !shown("app.call.setting_user_preferred_sim_always_ask")
        }
        // The preference is process-wide: clear it again.
        selection.dispatch(SimSubscriptionSelectionEvent.ClearUserPreferredSimSubscription)
        compose.waitUntil(10_000) { shown("app.call.setting_user_preferred_sim_always_ask") }
    }

    private fun ResourceKeysOf(option: FlashSmsOption) = app.constants.ResourceKeys.flashModes.getValue(option.name)
}
