package pl

import android.Manifest
import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import activityevents.EventTrackingActivity
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.testing.SettledPermissionChecks
import app.ephone.testing.NoTranslations
import app.ephone.testing.SettledMainLooper
import arrow.core.None
import navigation.ComposableRoute
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permissionhandler.PermissionHandler

class UberTestActivity : EventTrackingActivity()

// The ride page (route "CybeNo" of UberModule): opened, it signs the user in (the gateway's kept profile) after its
// two-second load, and, with no location permission yet, asks for it; its button requests fine location.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UberPageRouteTest {
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(UberModule.module, module {
                single { LocalizationStore(LocalizationEffect(NoTranslations)) }
                single { ActivityManagerStore(RuntimeEnvironment.getApplication(), listOf(UberTestActivity::class.java)) }
            })
        }
    }

    // The page's check of the location permission reads Koin: it ends before Koin stops.
    private val permissionChecks = SettledPermissionChecks()

    @After
    fun tearDown() {
        permissionChecks.settle()
        stopKoin()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theRidePageSignsInAndAsksForTheLocationPermission() {
        val route = GlobalContext.get().get<ComposableRoute>(named("CybeNo"))
        val activity = Robolectric.buildActivity(UberTestActivity::class.java).setup()
        val permissions = PermissionHandler(activity.get())
        PermissionStore.addEffect(permissions)
        try {
            activity.get().setContent { KoinContext { route.renderRoute(None) } }
            compose.waitUntil(10_000) { shown("app.location.permission_required") }
            compose.onNodeWithText("app.location.give.permission").performClick()
            compose.waitUntil(10_000) { shadowOf(activity.get()).lastRequestedPermission != null }
            assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(activity.get()).lastRequestedPermission.requestedPermissions)
        } finally {
            PermissionStore.removeEffect(permissions)
            activity.pause().stop().destroy()
        }
    }
}
