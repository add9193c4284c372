package activity.backhandler

import airtime.PackageConfigRepository
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.balance.processor.BalanceRequestEventProcessor
import app.calllogs.CallLogPlatformDatasource
import app.calllogs.CallLogRepository
import app.contact.db.ContactDBModel
import app.contact.db.ContactPhoneDBModel
import app.contacts.save.ContactRepositoryImpl
import app.data.SmsRequestHandler
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.features.calllogs.core.store.CallLogDeleteEffect
import app.ephone.libs.activity_manager.ActivityManagerStore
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
import app.telecom.airtime.TelePackageConfigSource
import arrow.core.None
import balance.RequestBalance
import calllogs.infrastructure.CallLogsRepositoryImpl
import device.ussd.ShadowCarrierUssd
import eltador.CallLogEntityStore
import eltador.CallLogPageStore
import kotlinx.coroutines.runBlocking
import navigation.ComposableRoute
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
import telecom.CarrierLine
import telephony.sim.SimSubscriptionServiceImpl

// A package given to a contact from the package page (/services/prileZo, as PackagePageTest opens it): the package's
// sheet switched to a gift, its contact button opens the contact selection page (app.rensanor.ui.PhoneSelectorModule's
// "ContactSelectorComposable", over the contacts stored in Room), and the contact picked there becomes the recipient,
// whose number the gift's USSD goal is run with (silent mode; the carrier stand-in answers).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class], qualifiers = "w360dp-h2000dp")
class PackageGiftToContactTest {
    @get:Rule(order = -10)
    val settledLooper = SettledMainLooper()

    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(MainLooperTestDispatcher())

    private val line = CarrierLine()

    @Before
    fun setUp() {
        val context = line.context
        line.start(
            calsatra.telePackageModule,
            app.rensanor.ui.PhoneSelectorModule,
            module {
                single<SmsRequestHandler> { line.runner }
                single<TelePackageConfigSource>(named("remote")) { PackageConfigRepository() }
                single { line.database.telePackageDao() }
                single { line.database.telePackageCategoryDao() }
                single { line.database.telePackageDurationDao() }
                single { SimSubscriptionsStore(SimSubscriptionsEffect(SimSubscriptionServiceImpl(get()))) }
                single { SimSubscriptionSwitcherStore(get()) }
                single { BalanceRequestStore(BalanceRequestEventProcessor(RequestBalance(line.runner, line.telecom))) }
                single { NavigationStore() }
                single { ContactEntityStore(ContactRepositoryImpl(line.database.contactWithRelationDao())) }
                single { CallLogEntityStore(CallLogsRepositoryImpl(line.database.syncSink(), context)) }
                single {
                    CallLogPageStore(CallLogDeleteEffect(
                        get(), CallLogRepository(line.database.syncSink(), CallLogPlatformDatasource(context)),
                        ActivityManagerStore(context, emptyList()),
                    ))
                }
            },
        )
    }

    @After
    fun tearDown() {
        line.stop()
    }

    /** A stored contact with one phone. */
    private fun contact(id: String, name: String, number: String) {
        runBlocking {
            line.database.contactDao().applyChanges(arrayListOf(ContactDBModel(
                id = id, platformId = null, name = name, photoURI = null, isStarred = false, isDeleted = false,
                deviceId = "d", lookup = id, lookupUri = null, createdAt = 0, updatedAt = 0,
            )), arrayListOf(), arrayListOf(), false)
        }
        line.database.contactPhoneDao().insertAll(listOf(ContactPhoneDBModel(
            id = "$id-p", platformId = null, isDeleted = false, updatedAt = 0, contactId = id, number = number,
            sanitizedNumber = number, type = "Mobile", isPrimary = true, isSuperPrimary = false, deviceId = "d", createdAt = 0,
        )))
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aPackageIsGiftedToTheContactPickedOnTheSelectionPage() {
        ShadowCarrierUssd.setBalance(10.0)
        contact("1", "Ann Lee", "0911223344")
        contact("2", "Bo Kim", "0922334455")
        val route = GlobalContext.get().get<ComposableRoute>(named(TelePackagePageRoute.route.name))
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { route.renderRoute(None) } }

        compose.waitUntil(15_000) { shown("One Birr Package") }
        compose.onNodeWithText("One Birr Package").performScrollTo().performClick()
        compose.waitUntil(10_000) { shown("4 Minutes") }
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
        compose.waitUntil(10_000) { shown("app.tele.send_as_gift") }

        // Send as gift, then the contact button at the end of the number field opens the selection page.
        compose.onNode(isToggleable()).performClick()
        compose.waitUntil(10_000) { shown("app.tele.send_package") }
        compose.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction())).performClick()
        compose.waitUntil(10_000) { shown("Ann Lee") && shown("Bo Kim") }
        compose.onNodeWithText("Bo Kim").performClick()

        // Back on the package's sheet, for the picked contact.
        compose.waitUntil(10_000) { shown("app.tele.send_package") && shown("0922334455") }
        compose.onNode(hasClickAction() and hasText("app.tele.send_package")).performClick()

        line.idleMainLooperUntil { "*999*0922334455#" in ShadowCarrierUssd.getRequests() && PackageBuyingStore.currentState !is PackageBuyingState.Buying }
        assertEquals(PackageBuyingState.SucceededState, PackageBuyingStore.currentState)
        // (The page's recommended row asks for the balance too.)
        assertEquals(listOf("*999*0922334455#"), ShadowCarrierUssd.getRequests().filter { it != "*804#" })
        page.pause().stop().destroy()
    }
}
