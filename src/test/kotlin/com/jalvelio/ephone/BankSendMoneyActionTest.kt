package com.jalvelio.ephone

import android.app.Application
import android.provider.Settings
import androidx.room.Room
import app.action.NoBankAccount
import app.bank.ussd.BankClient
import app.bank.ussd.BankTransferService
import app.contacts.BankAccountInfo
import app.ephone.action.core.state.ActionStore
import app.ephone.action.core.state.AppActionEvent
import app.ephone.banking.BankFixture
import app.ephone.banking.core.state.BankEntityEvent
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.core.state.selector.BankSelectorStore
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.navigation.routes.BankRouteParam
import app.ephone.navigation.routes.BankSendMoneyRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.testing.testAppModule
import banking.adapters.BankModelMappers
import com.jalvelio.ephone.external.database.EPhoneDatabase
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.NavDestination
import optional.Loaded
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
import routes.BankRoutes
import sendmoney.flow.BankSendMoneyStore

// The "/action/bank_send_money_for_contact" link, run by the action store over the app's action registry, reaches the
// performer that appModule binds under TertiaryServiceRoute (EPhoneApplication.bankSendMoneyAction): the contact's bank
// account is sent to from the bank that the SIM's carrier chose (the bank's send-money page opens with the account and
// its holder); a contact without a bank account fails with NoBankAccount and gets the add-account dialog instead.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankSendMoneyActionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val account = BankAccountInfo.BankAccountData("bank", "1000987654321", "ALMAZ TESFAYE", 0L, true, 0L)
    private val contacts = ActionContacts(
        ActionContacts.contact("c_1", "Almaz Tesfaye", "0911223344", account),
        ActionContacts.contact("c_2", "Abebe Kebede", "0911556677"),
    )
    private val navigation = NavigationStore()
    private val settled = BankFixture.settledSession()
    private lateinit var database: EPhoneDatabase

    @Before
    fun setUp() = runBlocking {
        stopKoin()
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        BankFixture.startBankModule(app, database, settled, module {
            includes(testAppModule(), actions.actionsModule, contacts.module())
            single { navigation }
            // The send-money store's transfer service is built, never asked here.
            single<BankTransferService> { BankFixture.unused() }
        })
        contacts.awaitLoaded(GlobalContext.get().get<ContactEntityStore>())
    }

    @After
    fun tearDown() {
        // The carrier's bank choice is a process-wide setting: it goes again.
        runBlocking { GlobalContext.get().get<BankClient>().sendUssd(BankFixture.sim.operatorId) }
        settled.settle()
        stopKoin()
    }

    private suspend fun runLink(contactId: String): AppActionEvent = coroutineScope {
        val actions = GlobalContext.get().get<ActionStore>()
        val outcome = async(start = CoroutineStart.UNDISPATCHED) {
            actions.getEventFlow().first { it is AppActionEvent.ActionFinished || it is AppActionEvent.ActionFailed }
        }
        actions.dispatchAction("https://deeplinks.example/action/bank_send_money_for_contact", mapOf("contactId" to contactId, "phone" to ""))
        withTimeout(10_000) { outcome.await() }
    }

    @Test
    fun theContactsAccountGetsTheBanksSendMoneyPage() = runBlocking {
        val koin = GlobalContext.get()
        // The carrier's bank as the database holds it, loaded into the bank entity store as the app does at start.
        database.bankConfigDao().insert(with(BankModelMappers) { BankFixture.bank().toBankConfigData() })
        val banks = koin.get<BankEntityStore>()
        settled.watch(banks)
        banks.dispatch(BankEntityEvent.LoadRequested)
        withTimeout(10_000) { banks.state.first { it.banks.isNotEmpty() } }
        koin.get<BankClient>().sendUssdInSession("bank", BankFixture.sim.operatorId)

        val pushed = async(start = CoroutineStart.UNDISPATCHED) {
            navigation.eventFlow.filterIsInstance<NavigationEvents.PushRequested>().first()
        }
        // The bank selector's store, which the app's selector view holds from its start.
        koin.get<BankSelectorStore>()
        val event = runLink("c_1")

        assertTrue("$event", event is AppActionEvent.ActionFinished)
        // No account of the bank on the SIM: the bank's page opens first, going on to the send-money page afterwards.
        val page = withTimeout(10_000) { pushed.await() }.command as NavDestination.RouteDestination<*>
        assertEquals(BankRoutes.bankRoute, page.route)
        val sendMoney = NavDestination.RouteDestination(
            BankRoutes.bankSendMoneyRoute,
            BankSendMoneyRouteParam("bank", "bank", Pair("ALMAZ TESFAYE", "1000987654321"), "Sent with EPhone"),
        )
        assertEquals(NavDestination.NavDestinationUtils.toUrl(sendMoney), (page.param as BankRouteParam).afterLinking)
    }

    @Test
    fun aContactWithoutABankAccountGetsTheAddAccountDialog() = runBlocking {
        val event = runLink("c_2")

        assertTrue("$event", event is AppActionEvent.ActionFailed && "$event".contains(NoBankAccount.toString()))
        val sendMoney = GlobalContext.get().get<BankSendMoneyStore>()
        val dialog = withTimeout(10_000) { sendMoney.state.first { it.addBankAccountToContactDialog is Loaded } }.addBankAccountToContactDialog
        val shown = (dialog as Loaded).value
        assertEquals("c_2", shown.contactId)
        assertEquals("Abebe Kebede", shown.contactName)
    }

    @Test
    fun anAccountSavedInTheDialogRunsTheBankLinkAgain() = runBlocking {
        // The saved row names the device that wrote it (Robolectric has no device id).
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        runLink("c_2")
        val sendMoney = GlobalContext.get().get<BankSendMoneyStore>()
        withTimeout(10_000) { sendMoney.state.first { it.addBankAccountToContactDialog is Loaded } }
        sendMoney.dispatch(BankSendMoneyEvents.AddBankAccountToContactEvents.BankSelected(BankFixture.bank()))
        sendMoney.dispatch(BankSendMoneyEvents.AddBankAccountToContactEvents.BankAccountNumberChanged("1000111222333"))
        withTimeout(10_000) {
            sendMoney.state.first { (it.addBankAccountToContactDialog as? Loaded)?.value?.accountNumber == "1000111222333" }
        }

        // Saved with "send money" ticked: the add-account save sends the contact's bank link to the action store, and
        // the bank action answers it (the test's contact list is fixed, so the contact still has no account there).
        // (An outcome of the first link may still come: only the one after the save's link counts.)
        val actions = GlobalContext.get().get<ActionStore>()
        val outcome = async(start = CoroutineStart.UNDISPATCHED) {
            actions.getEventFlow().dropWhile { it !is AppActionEvent.ExecuteActionTree }
                .first { it is AppActionEvent.ActionFinished || it is AppActionEvent.ActionFailed }
        }
        sendMoney.dispatch(BankSendMoneyEvents.AddBankAccountToContactEvents.SaveRequested(openSendMoney = true))
        val event = withTimeout(10_000) { outcome.await() }

        assertTrue("$event", event is AppActionEvent.ActionFailed && "$event".contains(NoBankAccount.toString()))
        assertTrue("$event", "$event".contains("https://deeplinks.example/action/bank_send_money_for_contact?param="))
    }
}
