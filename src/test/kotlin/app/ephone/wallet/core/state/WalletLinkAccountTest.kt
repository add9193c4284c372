package app.ephone.wallet.core.state

import android.app.Application
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.WalletFixture
import app.ephone.banking.BankFixture
import app.ephone.core.models.nodes.UssdInputNode
import app.ephone.wallet.core.domain.models.RegistrationConfig
import app.ussd.UssdGraph
import app.ussd.UssdLink
import app.ussd.model.BaseGoal
import app.ussd.model.InputType
import app.ussd.model.UssdGoal
import app.wallet.analytics.WalletSettingsStore
import app.wallet.result.InvalidPin
import app.wallet.result.WalletAccountStore
import app.wallet.result.WalletConfigRepository
import app.wallet.result.WalletPreferences
import app.wallet.result.WalletRemoteApi
import app.wallet.result.WalletSession
import d9.UssdSessionGateway
import java.lang.reflect.Proxy
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Loaded
import optional.Optional
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result

// Linking a wallet on the wallet home store (WalletSettingsStore: WalletReducer + WalletEventHandler, SetupAccountEffect,
// WalletEntityStore + WalletEntityEffects). The wallet's USSD answers stand at the WalletRemoteApi port: the balance
// lookup returns the account name and balance it read; a PIN of the wrong length never reaches it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletLinkAccountTest {
    private val sim = WalletFixture.sim
    private val wallet = WalletFixture.wallet

    private lateinit var entities: WalletEntityStore
    private val added = mutableListOf<WalletAccount>()
    private val updated = mutableListOf<Pair<Any?, Any?>>()
    private val repository = Proxy.newProxyInstance(WalletAccountStore::class.java.classLoader, arrayOf(WalletAccountStore::class.java)) { _, method, args ->
        check(method.name == "addAccount" || method.name == "addChildAccount") { "unexpected call ${method.name}" }
        if (method.name == "addAccount") added += args[0] as WalletAccount else updated += args[0] to args[1]
        Unit
    } as WalletAccountStore

    // The wallet's balance screen: 250 at the first lookup, 10 less at each later one.
    private val lookups = mutableListOf<List<Any?>>()
    private val wallets = Proxy.newProxyInstance(WalletRemoteApi::class.java.classLoader, arrayOf(WalletRemoteApi::class.java)) { _, method, args ->
        check(method.name == "createChildAccount") { "unexpected call ${method.name}" }
        lookups += args.dropLast(1)
        Result.Success((args[2] as ChildWalletAccount).copy(accountName = "ABEBE KEBEDE", balance = 260f - 10f * lookups.size))
    } as WalletRemoteApi

    // The entity store announces each stored change to the session (ensureConnected), looking it up in Koin: each test
    // waits for that before it stops Koin.
    private val session = WalletFixture.Session()

    @After
    fun tearDown() {
        stopKoin()
    }

    private suspend fun homeStore(graphs: UssdSessionGateway = BankFixture.unused()): WalletSettingsStore {
        startKoin { modules(module { single<WalletSession> { session } }) }
        val sims = WalletFixture.loadedSims()
        entities = WalletEntityStore(WalletEntityEffects(BankFixture.unused<WalletConfigRepository>(), repository))
        return WalletSettingsStore(
            WalletEventHandler(
                SimSubscriptionSwitcherStore(sims), entities, repository, BankFixture.unused<WalletConfigRepository>(), wallets,
                BankFixture.unused<WalletPreferences>(), graphs, session,
            ),
            BankFixture.unused<WalletPreferences>(),
        )
    }

    @Test
    fun linkingAWalletReadsItsBalanceAndSavesTheAccountForTheSim() = runBlocking {
        val store = homeStore()
        withTimeout(10_000) {
            store.dispatch(WalletEvents.Loaded(listOf(wallet), emptyList(), Loaded("wallet") as Optional<String>, false))
            store.state.first { it.status is WalletStatus.LinkState && it.activeConfigId == "wallet" }
            store.dispatch(WalletEvents.LinkWallet.PinChanged("12345"))
            store.state.first { (it.status as? WalletStatus.LinkState)?.pin == "12345" }
            store.dispatch(WalletEvents.LinkWalletRequested)
            val refused = store.state.first { (it.status as? WalletStatus.LinkState)?.linkingFailure != null }
            assertEquals(InvalidPin, (refused.status as WalletStatus.LinkState).linkingFailure)

            store.dispatch(WalletEvents.LinkWallet.PinChanged("1234"))
            store.state.first { (it.status as? WalletStatus.LinkState)?.pin == "1234" }
            store.dispatch(WalletEvents.LinkWalletRequested)
            val home = store.state.first { it.status is WalletStatus.Home }.status as WalletStatus.Home
            val linked = added.single()
            assertEquals(listOf("wallet", "icc-1", "1234"), listOf(linked.configId, linked.simId, linked.pin))
            assertEquals(home.accountId, linked.id)
            val child = home.currentChildWalletAccount.getOrNull()!!
            assertEquals(listOf("0911000000", "ABEBE KEBEDE", 250f), listOf(child.phoneNumber, child.accountName, child.balance))
            assertEquals(1, lookups.size)
            assertEquals(listOf("63c1812a6593ba9f9ee0bd57::55158414-a0bd-46be-8f88-94d27ee22ccb", "1234", Loaded(sim)), listOf(lookups[0][0], lookups[0][3], lookups[0][4]))
            while (session.announced.get() < 1) delay(10)
        }
    }

    @Test
    fun refreshingTheBalanceOfALinkedWalletShowsAndStoresTheNewBalance() = runBlocking {
        val child = ChildWalletAccount(null, "0911000000", java.util.Currency.getInstance("ETB"), 100f,
            app.ephone.wallet.core.domain.models.ChildWalletAccountType.MAIN, 0L)
        val account = WalletAccount("account", "wallet", "icc-1", "1234", mapOf("0911000000" to child))
        val store = homeStore()
        withTimeout(10_000) {
            // The SIM already has an account of this wallet: the home opens on it.
            store.dispatch(WalletEvents.Loaded(listOf(wallet), listOf(account), Loaded("wallet") as Optional<String>, false))
            store.state.first { it.status is WalletStatus.Home }
            store.dispatch(WalletEvents.Home.RefreshChildAccountBalanceRequested("0911000000"))
            val home = store.state.first {
                (it.status as? WalletStatus.Home)?.currentChildWalletAccount?.getOrNull()?.balance == 250f
            }.status as WalletStatus.Home
            assertEquals(false, home.isRefreshingBalance)
            assertEquals(listOf("account" to child.copy(accountName = "ABEBE KEBEDE", balance = 250f)), updated)
            assertEquals(listOf(child, "1234"), listOf(lookups.single()[2], lookups.single()[3]))
            while (session.announced.get() < 1) delay(10)
        }
    }

    // A wallet that registers through its "register" goal (dial *127#, enter the ID number) and has no activation goal.
    @Test
    fun theRegisterPageOfAWalletWithoutAnActivationGoalAsksForTheRegisterGoalsInputs() = runBlocking {
        val idNumber = UssdInputNode(tag = "id-number", canDirectRunAfter = false, inputType = InputType.number,
            validationRegex = "[0-9]+", isSensitive = false, description = "ID number", options = emptyList(), dateFormat = null)
        val graph = UssdGraph("wallet", "Wallet", "", true, BaseGoal("base", "127"),
            listOf(idNumber, UssdGoal("register", "register", emptyList(), completeToResult = false, supportsDirectRun = true)),
            emptyList(), listOf(UssdLink("l1", "", "base", "id-number", null), UssdLink("l2", "", "id-number", "register", null)), true)
        val graphs = object : UssdSessionGateway {
            override suspend fun requestUssdResponse(graphId: String): Optional<UssdGraph> = Loaded(graph)
            override suspend fun checkSessionState() {}
            override suspend fun refresh() {}
        }
        val store = homeStore(graphs)
        val registering = wallet.copy(registrationConfig = RegistrationConfig("check", null, null, "wallet::register", null, null))
        withTimeout(10_000) {
            store.dispatch(WalletEvents.Loaded(listOf(registering), emptyList(), Loaded("wallet") as Optional<String>, false))
            store.state.first { it.activeConfigId == "wallet" }
            store.dispatch(WalletEvents.RegisterForWallet.OpenPage(activationMode = false))
            val page = store.state.first { it.status is WalletStatus.RegistrationState }.status as WalletStatus.RegistrationState
            assertEquals(listOf("id-number"), page.inputs.map { it.tag })
        }
    }
}
