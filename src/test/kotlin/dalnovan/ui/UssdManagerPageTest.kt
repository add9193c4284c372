package dalnovan.ui

import analytics.UserPropertySource
import analytics2.IdentityProvider
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.analytics.ConnectivityInfoProviderImpl
import app.ephone.actions.AppInfoProvider
import app.ephone.banking.BankFixture
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.analytics.core.domain.models.Identity
import app.ephone.navigation.state.NavigationStore
import app.ephone.testing.SettledMainLooper
import app.ephone.ussd.device_runner.state.ConnectionStatus
import app.ephone.ussd.device_runner.state.DeviceRunnerState
import app.ephone.ussd.device_runner.state.DeviceRunnerViewModel
import app.settings.storage.AppDataStores
import backend.EPhoneBackend
import com.google.gson.Gson
import d9.UssdSessionGateway
import events2.UssdEvent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import navigation.GuardResult
import navigation.NavDestination
import navigation.chain
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import routes.UssdManagerRoute

// The USSD manager (/services/ussd-manager) as the navigation host draws it (the route's page looked up in the app's
// deviceRunnerModule by the route's name): with no account kept on the device it opens on the login form; a login
// code that the backend's stand-in does not hold is refused, the one it holds signs the device in: the token is kept
// and the manager's home shows the connection status.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UssdManagerPageTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    // The page's effects run on a queued test dispatcher that the rule drains on the main thread, as the app runs them
    // on the main thread (the refusal's toast needs the main looper; the rule's default dispatcher would show it on the
    // store's thread).
    @OptIn(ExperimentalCoroutinesApi::class, ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(StandardTestDispatcher())

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: EPhoneBackend

    @Before
    fun setUp() {
        stopKoin()
        backend = EPhoneBackend.start()
        startKoin {
            androidContext(app)
            modules(
                module {
                    single<Retrofit> {
                        Retrofit.Builder().baseUrl(backend.baseUrl()).client(OkHttpClient())
                            .addConverterFactory(GsonConverterFactory.create(Gson())).build()
                    }
                    // The device's description sent with the code (the app's AppInfoProvider) and its id.
                    single<UserPropertySource> {
                        AppInfoProvider(app, ConnectivityInfoProviderImpl(app), ActivityManagerStore(app, emptyList()), NavigationStore())
                    }
                    single<IdentityProvider> {
                        object : IdentityProvider {
                            override suspend fun getIdentity() = Identity("android-id-1", null, null, null, null, null)
                        }
                    }
                    // Only the home page's refresh reads the USSD graphs; this test does not refresh.
                    single<UssdSessionGateway> { BankFixture.unused() }
                },
                am.deviceRunnerModule,
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aLoginCodeSignsTheDeviceInToTheUssdManager() {
        // The route's guard lets it through.
        val destination = NavDestination.RouteDestination(UssdManagerRoute.route, null)
        assertEquals(GuardResult.Proceed, runBlocking { UssdManagerRoute.route.guard!!.chain(destination) })

        val store = GlobalContext.get().get<DeviceRunnerViewModel>()
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { UssdManagerRoute.route.Content(null) } }
        compose.waitUntil(10_000) { shown("Enter login code to continue") }
        assertEquals(DeviceRunnerState.Login(), store.currentState)

        // A code the manager never issued.
        compose.onNode(hasSetTextAction()).performTextInput("0000000000")
        compose.onNodeWithText("Login").performClick()
        compose.waitUntil(10_000) { (store.currentState as? DeviceRunnerState.Login)?.loginFailure != null }
        assertEquals(UssdEvent.Dismiss, (store.currentState as DeviceRunnerState.Login).loginFailure)
        assert(shown("Enter login code to continue"))

        // The code the backend holds.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("4827150396")
        compose.onNodeWithText("Login").performClick()
        compose.waitUntil(10_000) { shown("Ussd Manager") && shown("Disconnected") }
        val home = store.currentState as DeviceRunnerState.Home
        assertEquals(ConnectionStatus.DISCONNECTED, home.connectionStatus)
        // The token the manager answered is kept on the device for the next opening.
        assertEquals(home.account.token, AppDataStores.getUssdDeviceManagerPrefs(app).readString("deviceManagerToken"))
        assertNotNull(home.account.token)
        page.pause().stop().destroy()
    }
}
