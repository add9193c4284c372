package activity.backhandler

import telecom.CarrierLine
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.balance.processor.BalanceRequestEventProcessor
import app.data.SmsRequestHandler
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.telecom.airtime_package.application.packageBuying.PackageBuyingState
import app.ephone.telecom.airtime_package.application.packageBuying.PackageBuyingStore
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStore
import app.ephone.telecom.balance.state.BalanceRequestStore
import app.ephone.testing.MainLooperTestDispatcher
import app.ephone.testing.SettledMainLooper
import balance.RequestBalance
import android.view.View
import android.view.ViewGroup
import indicator.LoadingIndicatorView
import java.util.concurrent.CountDownLatch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import device.ussd.ShadowCarrierUssd
import navigation.ComposableRoute
import arrow.core.None
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import routes.TelePackagePageRoute
import telephony.sim.SimSubscriptionServiceImpl

// The package page (/services/prileZo) as the navigation host draws it (calsatra.telePackageModule binds it under the
// route's name): it loads the operator's packages (the bundled catalog) and the backend's (stand-in) package config
// with its categories and durations into Room, showing the loading indicator until they come; a category's tab lists
// that category's packages, and a package's Select and Buy send its USSD through the runner (silent mode; the carrier
// stand-in answers; the recommended row asks it for the balance too, *804#). Touches PackageBuyingStore (an object: it
// ends in SucceededState).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class], qualifiers = "w360dp-h2000dp")
class PackagePageTest {
    @get:Rule(order = -10)
    val settledLooper = SettledMainLooper()

    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(MainLooperTestDispatcher())

    private val line = CarrierLine()
    // The app's requests wait for this before they reach the backend, so the page is seen while it loads.
    private val backendAnswers = CountDownLatch(1)

    @Before
    fun setUp() {
        line.start(
            calsatra.telePackageModule,
            module {
                single<SmsRequestHandler> { line.runner }
                single<Retrofit> {
                    val client = OkHttpClient.Builder().addInterceptor { backendAnswers.await(); it.proceed(it.request()) }.build()
                    Retrofit.Builder().baseUrl(line.backend.baseUrl()).client(client).addConverterFactory(GsonConverterFactory.create()).build()
                }
                single { line.database.telePackageDao() }
                single { line.database.telePackageCategoryDao() }
                single { line.database.telePackageDurationDao() }
                single { SimSubscriptionsStore(SimSubscriptionsEffect(SimSubscriptionServiceImpl(get()))) }
                single { SimSubscriptionSwitcherStore(get()) }
                single { BalanceRequestStore(BalanceRequestEventProcessor(RequestBalance(line.runner, line.telecom))) }
                single { NavigationStore() }
            },
        )
    }

    @After
    fun tearDown() {
        backendAnswers.countDown()
        line.stop()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    // The loading indicator (app.prinevik.LoadingIndicator) is an Android view in the page, without semantics.
    private fun View.indicators(): List<View> {
        val children = (this as? ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt) }.orEmpty()
        return listOf(this).filter { it is LoadingIndicatorView } + children.flatMap { it.indicators() }
    }

    @Test
    fun aCategorysPackagesAreListedAndOneIsBought() {
        ShadowCarrierUssd.setBalance(10.0)
        val route = GlobalContext.get().get<ComposableRoute>(named(TelePackagePageRoute.route.name))
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { route.renderRoute(None) } }

        // Until the backend answers, the page shows its loading indicator; then the backend's categories.
        compose.waitUntil(10_000) { page.get().window.decorView.indicators().any() }
        backendAnswers.countDown()
        compose.waitUntil(15_000) { shown("One Birr Package") }
        compose.onNodeWithText("One Birr Package").performScrollTo().performClick()
        compose.waitUntil(10_000) { shown("4 Minutes") && shown("50 SMS") && shown("4 Min") }
        check(!shown("2330.0 Birr"))

        // The recommended row (the packages that the line's balance, asked of the carrier, buys) is in before a card is
        // picked; its cards repeat the category's.
        val packages = GlobalContext.get().get<TelePackagesStore>()
        line.idleMainLooperUntil { packages.currentState.recommendedPackageIds.isNotEmpty() }
        compose.waitForIdle()
        // The Select button of a 4-minute package's card: the first one below its title.
        val title = compose.onAllNodesWithText("4 Minutes").fetchSemanticsNodes().maxBy { it.boundsInRoot.top }.boundsInRoot
        val selects = compose.onAllNodes(hasClickAction() and hasText("app.select"))
        val index = selects.fetchSemanticsNodes().withIndex()
            .filter { it.value.boundsInRoot.top > title.bottom }
            .minBy { it.value.boundsInRoot.top }.index
        selects[index].performClick()
        compose.waitUntil(10_000) { shown("app.tele.buy_package") }
        compose.onNodeWithText("4 minutes of voice").assertExists()
        compose.onNode(hasClickAction() and hasText("app.tele.buy_package")).performClick()

        line.idleMainLooperUntil { "*999#" in ShadowCarrierUssd.getRequests() && PackageBuyingStore.currentState !is PackageBuyingState.Buying }
        assertEquals(PackageBuyingState.SucceededState, PackageBuyingStore.currentState)
        assertEquals(listOf("*999#"), ShadowCarrierUssd.getRequests().filter { it != "*804#" })
        // The page closes the package once it is bought.
        line.idleMainLooperUntil { !packages.currentState.isShowingPackageToBuy && !packages.currentState.loadingRecommended }
        compose.waitUntil(10_000) { page.get().window.decorView.indicators().none() }
        page.pause().stop().destroy()
    }
}
