package rewards

import app.ephone.feature.account.state.account.awaitAccountCache
import app.ephone.feature.account.state.account.startAccountKoin
import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import app.ephone.ads.state.AdEvents
import app.ephone.ads.state.AdShowState
import app.ephone.ads.state.AdStore
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.permission.state.PermissionTestActivity
import app.ephone.navigation.state.NavigationStore
import app.ephone.testing.SettledMainLooper
import arrow.core.None
import backend.EPhoneBackend
import com.jalvelio.ephone.external.database.EPhoneDatabase
import navigation.ComposableRoute
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import routes.AdDialogRoute
import java.time.Duration

// The rewarded-ad offer as the app's ad module (tormezo.adModule) builds it: the /ad page opens the dialog; its
// watch-ad button, for a signed-in account, loads an ad from the ad network's stand-in, shows it in the tracked
// activity, and closes the dialog once the ad is shown; the store keeps the ad as shown and seen, and not clicked.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardDialogTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: EPhoneBackend
    private lateinit var database: EPhoneDatabase

    @Before
    fun setUp() {
        stopKoin()
        backend = EPhoneBackend.start()
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        startAccountKoin(app, backend, database,
            module {
                single { NavigationStore() }
                single { ActivityManagerStore(app, listOf(PermissionTestActivity::class.java)) }
            },
            tormezo.adModule,
        )
    }

    @After
    fun tearDown() {
        // The account store's cache calls (the sign-in's save) end before Koin goes.
        awaitAccountCache()
        stopKoin()
        backend.close()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!check()) {
            if (System.currentTimeMillis() > until) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    // The account store once the number has signed in.
    private fun signedIn(number: String): AccountStore {
        val accounts = GlobalContext.get().get<AccountStore>()
        accounts.dispatch(AccountStoreEvents.AutoAccountLoginRequested(number))
        waitFor("the signed-in account") { accounts.currentState.activeAccount is Loaded }
        return accounts
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun watchingAnAdFromTheDialogShowsItAndClosesTheDialog() {
        val koin = GlobalContext.get()
        signedIn("+251911000078")

        val host = Robolectric.buildActivity(PermissionTestActivity::class.java).setup()
        val page = koin.get<ComposableRoute>(named(AdDialogRoute.route.name))
        host.get().setContent { KoinContext { page.renderRoute(None); rewardDialog() } }
        compose.waitUntil(10_000) { shown("app.ads.dialog.watch_ad") }

        compose.onNodeWithText("app.ads.dialog.watch_ad").performClick()
        val ads = koin.get<AdStore>()
        waitFor("the dialog to close") { !ads.currentState.showDialog }
        waitFor("the ad's impression") { (ads.currentState.ad as? Loaded)?.value?.isImpressionRecorded == true }
        // The ad's last callbacks (reward, dismissal) come in the same moment; none of them is a click.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) }
        val ad = (ads.currentState.ad as Loaded).value
        assertEquals(AdShowState.Shown, ad.shownState)
        assertEquals(false, ad.isClicked)
        compose.waitUntil(10_000) { !shown("app.ads.dialog.watch_ad") }
        host.pause().stop().destroy()
    }

    @Test
    fun anAdShownWithNoActivityLeftFailsToShow() {
        val koin = GlobalContext.get()
        val accounts = signedIn("+251911000087")

        // The ad loads while the activity lives, and is shown once it is gone: the show fails.
        val activities = koin.get<ActivityManagerStore>()
        val host = Robolectric.buildActivity(PermissionTestActivity::class.java).setup()
        waitFor("the tracked activity") { activities.getFirstActiveRecord() != null }
        val ads = koin.get<AdStore>()
        ads.dispatch(AdEvents.LoadAdRequested(accounts.currentState.activeAccount.orNull()!!.accountId))
        waitFor("the loaded ad") { ads.currentState.ad is Loaded }
        host.pause().stop().destroy()
        waitFor("the activity's end") { activities.currentState.activities.isEmpty() }
        ads.dispatch(AdEvents.ShowAdRequested)
        waitFor("the failed show") { (ads.currentState.ad as? Loaded)?.value?.shownState is AdShowState.Failed }
    }
}
