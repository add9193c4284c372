package app.ephone.sim_management.core.state.simSubscriptionSelectionStore

import android.Manifest
import android.app.Application
import android.os.Looper
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import activityevents.EventTrackingActivity
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.sim_management.ui.SimSubscriptionSelectorActivity
import app.ephone.testing.NoTranslations
import app.ephone.testing.SettledMainLooper
import app.settings.storage.AppDataStores
import app.sim.selection.SimSubscriptionSelectionRequestOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import result.Result
import telephony.sim.SimSubscriptionServiceImpl

// Choosing the SIM for a call on a phone with two SIMs and none preferred: the selection store (syveLinModule, over the
// phone's SubscriptionManager) opens SimSubscriptionSelectorActivity; the SIM tapped there with "always" ticked answers
// the request, the selector closes, and the SIM is kept as the preferred one, which the next call takes without asking.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimSubscriptionSelectionStoreTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = RuntimeEnvironment.getApplication()
    private val forACall = SimSubscriptionSelectionRequestOption(
        useSystemSettings = false, shouldShowSelectorForUser = true, shouldAskPermission = false,
    )

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfoList(listOf(
            SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setIccId("icc-1").setDisplayName("SIM 1").buildSubscriptionInfo(),
            SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setIccId("icc-2").setDisplayName("SIM 2").buildSubscriptionInfo(),
        ))
        val telephony = app.getSystemService(TelephonyManager::class.java)
        listOf(1, 2).forEach { shadowOf(telephony).setTelephonyManagerForSubscriptionId(it, telephony) }
        startKoin {
            androidContext(app)
            modules(syvelin.syveLinModule, bl.themeModule, module {
                single { LocalizationStore(LocalizationEffect(NoTranslations)) }
                // The selector is a tracked activity (EventTrackingActivity reports to the app's activity store).
                single { ActivityManagerStore(app, listOf(EventTrackingActivity::class.java)) }
            })
        }
    }

    @After
    fun tearDown() {
        // The preferred SIM is kept in the process-wide settings store: the next tests start without one.
        runBlocking { with(AppDataStores) { app.settingDatastore }.edit { it.remove(SimSubscriptionServiceImpl.PREFERRED_SIM_KEY) } }
        stopKoin()
    }

    @Test
    fun theSimTappedInTheSelectorIsUsedAndKeptForTheNextCall() = runBlocking<Unit> {
        val store = GlobalContext.get().get<SimSubscriptionSelectionStore>()
        val chosen = CoroutineScope(Dispatchers.Default).async { store.useOrSelect(Empty, forACall) }
        val opened = withTimeout(10_000) {
            var intent = shadowOf(app).nextStartedActivity
            while (intent == null) { shadowOf(Looper.getMainLooper()).idle(); delay(20); intent = shadowOf(app).nextStartedActivity }
            intent
        }
        assertEquals(SimSubscriptionSelectorActivity::class.java.name, opened.component?.className)
        val selector = Robolectric.buildActivity(SimSubscriptionSelectorActivity::class.java, opened).setup()
        // One row a SIM, labelled by its slot ("app.sim.x" with the slot number; no translations loaded), slot 0 first.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("app.sim.x").fetchSemanticsNodes().size == 2 }
        compose.onNode(isToggleable()).performClick()
        compose.onAllNodesWithText("app.sim.x").onFirst().performClick()
        compose.waitUntil(10_000) { chosen.isCompleted }

        assertEquals(1, (chosen.await() as Result.Success).value.orNull()?.subscriptionId)
        compose.waitUntil(10_000) { selector.get().isFinishing }
        selector.pause().stop().destroy()
        // Kept: the next call takes it without opening the selector.
        val phone = GlobalContext.get().get<SimSubscriptionServiceImpl>()
        withTimeout(10_000) { while (phone.loadActivePackages().orNull()?.subscriptionId != 1) delay(20) }
        val next = withTimeout(10_000) { store.useOrSelect(Empty, forACall) }
        assertEquals(1, (next as Result.Success).value.orNull()?.subscriptionId)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
