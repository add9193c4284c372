package app.airtime.di

import app.ephone.testing.NoTranslations
import app.ephone.feature.account.state.account.awaitAccountCache
import app.ephone.feature.account.state.account.startAccountKoin
import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.room.Room
import app.airtime.db.ItemRepository
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageState
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStore
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimeViewState
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeState
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeStore
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.navigation.state.NavigationStore
import app.promo.ui.PromoScreenController
import app.ephone.payment.RefillController
import mellanex.PaymentFormState
import mellanex.PaymentMethod
import mellanex.PaymentStore
import airtime.home.AirtimeHomeController
import arrow.core.None
import arrow.core.Some
import airtime.services.PromoCodeApplier
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ephone.navigation.routes.AirtimeHistoryPageRouteParam
import app.ephone.navigation.state.NavigationEvents
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import names.NamedValue
import navigation.NavDestination
import optional.Loaded
import backend.EPhoneBackend
import com.jalvelio.ephone.external.database.EPhoneDatabase
import navigation.ComposableRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowToast
import airtime.services.RechargeGateway
import org.junit.Before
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
import result.Result
import routes.AirtimeRoutes
import java.time.Duration
import app.ephone.testing.SettledMainLooper
import org.junit.Rule

// The airtime page as the app's Koin module (airtimeModule) builds it: a signed-in account opens the airtime route,
// the page loads the account's airtime user from the backend's stand-in, and a promo code applied through the page's
// controllers (menu item, code field, Apply) adds its reward to the balance; an unknown code is refused.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AirtimePageRouteTest {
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
                single<ItemRepository> { database.itemRepository() }
                single { NavigationStore() }
                single { ActivityManagerStore(app, emptyList()) }
                single { LocalizationStore(LocalizationEffect(NoTranslations)) }
            },
            AirtimeModule.airtimeModule,
        )
    }

    @After
    fun tearDown() {
        // The account store's cache calls (the sign-in's save) end before Koin goes.
        awaitAccountCache()
        stopKoin()
        if (::database.isInitialized) database.close()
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

    @Test
    fun theAirtimeRouteOpensForTheAccountAndAppliesAPromoCode() {
        val koin = GlobalContext.get()
        val accounts = koin.get<AccountStore>()
        accounts.dispatch(AccountStoreEvents.AutoAccountLoginRequested("+251911000077"))
        waitFor("the signed-in account") { accounts.currentState.accounts.isNotEmpty() }

        // A named account, as the route's guard wants it (AirtimeSignInStartTest names it on the edit-account page).
        val account = accounts.currentState.accounts.single()
        accounts.dispatch(AccountStoreEvents.AccountUpdated(account.copy(profile = account.profile.copy(name = Loaded(NamedValue("Abebe Kebede"))))))
        waitFor("the named account") { accounts.currentState.accounts.single().profile.name is Loaded }

        // The route as the navigation host draws it (looked up by the route's name).
        val route = koin.get<ComposableRoute>(named(AirtimeRoutes.airtimeRoute.name))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { KoinContext { route.renderRoute(None) } }

        val page = koin.get<AirtimePageStore>()
        fun balance(): Double? = ((page.currentState as? AirtimePageState.Opened)?.state as? AirtimeViewState.HomePage)?.user?.balance
        waitFor("the airtime home page") { balance() == 0.0 }
        assertEquals(accounts.currentState.accounts.single().accountId, (page.currentState as AirtimePageState.Opened).account.accountId)

        // The menu's apply-promo item opens the dialog; the code is typed and applied.
        val promo = koin.get<ApplyPromoCodeStore>()
        val promoController = koin.get<PromoScreenController>()
        koin.get<AirtimeHomeController>().onPromoDismissed()
        waitFor("the promo dialog") { promo.currentState is ApplyPromoCodeState.Applying }
        // The dialog's field reports its first (empty) text once it is drawn; let it settle before typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        promoController.onPromoCodeChanged("NOSUCHCODE")
        waitFor("the typed code") { (promo.currentState as? ApplyPromoCodeState.Applying)?.promoCode == "NOSUCHCODE" }
        promoController.onClose()
        waitFor("the refusal") { promo.currentState is ApplyPromoCodeState.Result }
        assert((promo.currentState as ApplyPromoCodeState.Result).value is Result.Failure)
        assertEquals(0.0, balance())

        promoController.onTryAgain()
        waitFor("the promo dialog again") { promo.currentState is ApplyPromoCodeState.Applying }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        promoController.onPromoCodeChanged("WELCOME")
        waitFor("the typed code") { (promo.currentState as? ApplyPromoCodeState.Applying)?.promoCode == "WELCOME" }
        promoController.onClose()
        waitFor("the reward in the balance") { balance() == 5.0 }
        // The page keeps the new balance for the account (its effects write it through the module's repository).
        val accountId = accounts.currentState.accounts.single().accountId
        waitFor("the stored balance") { runBlocking { database.itemRepository().findItem(accountId) }?.balance == 5.0 }
        waitFor("the promo result") { promo.currentState is ApplyPromoCodeState.Result }

        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The refill page (/services/airtime/refill) as the navigation host draws it: an amount under 5 Birr is refused,
    // a good one leads to the payment step, whose submit wants a screenshot of the payment before it starts; with no
    // airtime page open there is no account to order for, which the page tells (a placed order: AirtimeSignInStartTest).
    @Test
    fun theRefillRouteTakesTheAmountAndThePaymentAndSubmits() {
        val koin = GlobalContext.get()
        val route = koin.get<ComposableRoute>(named(AirtimeRoutes.refillPageRoute.name))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { KoinContext { route.renderRoute(None) } }
        val store = koin.get<PaymentStore>()
        val controller = koin.get<RefillController>()

        controller.onAmountChanged("3")
        controller.onContinue()
        waitFor("the amount's error") { (store.currentState as? PaymentFormState.AmountInput)?.shouldShowValidationErrors == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assert(store.currentState is PaymentFormState.AmountInput)

        controller.onAmountChanged("50")
        controller.onContinue()
        waitFor("the payment step") { store.currentState is PaymentFormState.PaymentInput }
        controller.onPhoneChanged(PaymentMethod.CBEBirr.label)
        // The payment step shows the account number that the payment goes to.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(PaymentMethod.CBEBirr.accountNumber).fetchSemanticsNodes().isNotEmpty() }
        controller.onSubmit()
        waitFor("the missing screenshot's error") { (store.currentState as PaymentFormState.PaymentInput).shouldShowValidationErrors }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertFalse((store.currentState as PaymentFormState.PaymentInput).isSubmitting)

        controller.onScreenshotSelected(Uri.parse("content://media/external/images/media/1"))
        controller.onSubmit()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "Cannot proceed with refill, Your account can't be found!" }
        val payment = store.currentState as PaymentFormState.PaymentInput
        assertFalse(payment.isSubmitting)
        assertEquals(50.0, payment.amount.value, 0.0)
        assertEquals(PaymentMethod.CBEBirr, payment.paymentMethod)

        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The history page (/services/airtime/history) as the airtime home opens it: its history button pushes the route
    // with the account's id, the navigation host draws it, and the page loads the account's history from the backend
    // as it opens: the promo reward that the account was given through the app's promo code port, and the recharge
    // that it paid with it, as their amounts.
    @Test
    fun theHistoryButtonOpensTheHistoryRouteWhichShowsTheAccountsHistory() {
        val koin = GlobalContext.get()
        val accounts = koin.get<AccountStore>()
        accounts.dispatch(AccountStoreEvents.AutoAccountLoginRequested("+251911000079"))
        waitFor("the signed-in account") { accounts.currentState.accounts.isNotEmpty() }
        // A named account, as the route's guard wants it (see the first test).
        val account = accounts.currentState.accounts.single()
        accounts.dispatch(AccountStoreEvents.AccountUpdated(account.copy(profile = account.profile.copy(name = Loaded(NamedValue("Abebe Kebede"))))))
        waitFor("the named account") { accounts.currentState.accounts.single().profile.name is Loaded }
        val accountId = account.accountId
        val home = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        home.get().setContent { KoinContext { koin.get<ComposableRoute>(named(AirtimeRoutes.airtimeRoute.name)).renderRoute(None) } }
        waitFor("the stored airtime user") { runBlocking { database.itemRepository().findItem(accountId) } != null }
        // The backend's history for the account: a promo reward.
        assert(runBlocking { koin.get<PromoCodeApplier>().applyPromoCode(account, "WELCOME") } is Result.Success)
        assert(runBlocking { koin.get<RechargeGateway>().recharge(5.0, account, "11000002") } is Result.Success)

        val pushed = CopyOnWriteArrayList<NavDestination.RouteDestination<*>>()
        val watching = CoroutineScope(Dispatchers.Default).launch(start = CoroutineStart.UNDISPATCHED) {
            koin.get<NavigationStore>().eventFlow.collect {
                ((it as? NavigationEvents.PushRequested)?.command as? NavDestination.RouteDestination<*>)?.let { d -> pushed += d }
            }
        }
        koin.get<AirtimeHomeController>().onOpenHistory()
        waitFor("the history route") { pushed.any { it.route == AirtimeRoutes.airtimeHistoryPageRoute } }
        watching.cancel()
        val param = pushed.single { it.route == AirtimeRoutes.airtimeHistoryPageRoute }.param as AirtimeHistoryPageRouteParam
        assertEquals(accountId, param.accountId)

        val history = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        history.get().setContent { KoinContext { koin.get<ComposableRoute>(named(AirtimeRoutes.airtimeHistoryPageRoute.name)).renderRoute(Some(param)) } }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Promo Code : WELCOME").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("-5.0 Birr").assertIsDisplayed()

        history.pause().stop().destroy()
        home.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
