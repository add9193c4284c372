package com.jalvelio.ephone

import android.app.Application
import androidx.room.Room
import app.ephone.action.core.state.ActionStore
import app.ephone.action.core.state.AppActionEvent
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.navigation.routes.WalletSendMoneyRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.banking.BankFixture
import app.ephone.testing.testAppModule
import app.ephone.wallet.WalletFixture
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.state.WalletEntityEvent
import app.ephone.wallet.core.state.WalletEntityStore
import app.ephone.wallet.core.state.selector.WalletSelectorStore
import app.wallet.result.WalletPreferences
import app.wallet.result.WalletRemoteApi
import com.jalvelio.ephone.external.database.EPhoneDatabase
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.NavDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import routes.WalletRoutes

// The "/action/wallet_send_money_for_contact" link, run by the action store over the app's action registry, reaches the
// performer that appModule binds under PrimaryServiceRoute (EPhoneApplication.walletSendMoneyAction): the contact's
// only number is asked of the wallet send-money store as the recipient, and the wallet that the SIM's carrier chose (with
// an account on the SIM) opens its send-money page for that number.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletSendMoneyActionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val contacts = ActionContacts(ActionContacts.contact("c_1", "Abebe Kebede", "0911223344"))
    private val navigation = NavigationStore()

    @Before
    fun setUp() = runBlocking {
        stopKoin()
        val database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        WalletFixture.startWalletModule(app, database, module {
            includes(testAppModule(), actions.actionsModule, contacts.module())
            single { navigation }
            // The send-money store's wallet service is built, never asked here.
            single<WalletRemoteApi> { BankFixture.unused() }
        })
    }

    @After
    fun tearDown() {
        // The wallet settings are the app's process-wide DataStore: the carrier's choice goes again.
        runBlocking { GlobalContext.get().get<WalletPreferences>().removeValue(WalletFixture.sim.operatorId) }
        stopKoin()
    }

    @Test
    fun theContactsNumberGetsTheWalletsSendMoneyPage() = runBlocking {
        val koin = GlobalContext.get()
        contacts.awaitLoaded(koin.get<ContactEntityStore>())
        // The carrier's wallet, as the entity store has loaded it, with an account on the SIM (icc-1).
        koin.get<WalletPreferences>().saveValue(WalletFixture.sim.operatorId, WalletFixture.wallet.id)
        val wallets = koin.get<WalletEntityStore>()
        wallets.dispatch(WalletEntityEvent.WalletsLoaded(listOf(WalletFixture.wallet)))
        wallets.dispatch(WalletEntityEvent.WalletAccountsLoaded(listOf(WalletAccount("account", "wallet", "icc-1", "1234", emptyMap()))))
        withTimeout(10_000) { wallets.getStateFlow().first { it.wallets.isNotEmpty() && it.accounts.isNotEmpty() } }

        // The wallet selector's store, which the app's selector view holds from its start.
        koin.get<WalletSelectorStore>()

        val actions = koin.get<ActionStore>()
        val finished = async(start = CoroutineStart.UNDISPATCHED) {
            actions.getEventFlow().first { it is AppActionEvent.ActionFinished || it is AppActionEvent.ActionFailed }
        }
        val pushed = async(start = CoroutineStart.UNDISPATCHED) {
            navigation.eventFlow.filterIsInstance<NavigationEvents.PushRequested>().first()
        }
        actions.dispatchAction("https://deeplinks.example/action/wallet_send_money_for_contact", mapOf("contactId" to "c_1", "phone" to ""))

        val event = withTimeout(10_000) { finished.await() }
        assertTrue("$event", event is AppActionEvent.ActionFinished)
        val page = withTimeout(10_000) { pushed.await() }.command as NavDestination.RouteDestination<*>
        assertEquals(WalletRoutes.walletSendMoneyRoute, page.route)
        assertEquals("0911223344", (page.param as WalletSendMoneyRouteParam).sendingToPhoneNumber)
    }
}
