package app.ephone.banking.core.state.action

import adapters.ServerDBUssdGraphRepository
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.bank.ussd.BankAccountRepository
import app.bank.ussd.BankActionResult
import app.bank.ussd.BankClient
import app.bank.ussd.BankConfigRepository
import app.bank.ussd.BankSessionManager
import app.ephone.banking.SettledBankSession
import app.bank.ussd.BankTransferService
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankAccountOwnerCache
import app.ephone.banking.core.domain.models.BankAction
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.BankPinConfiguration
import app.ephone.banking.core.domain.models.BankThemeConfig
import app.ephone.banking.core.domain.models.BankTransaction
import app.ephone.banking.core.domain.models.BankTransactionHistoryConfig
import app.ephone.banking.core.domain.models.CheckBalanceConfig
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.ephone.banking.core.domain.models.ChildBankAccountType
import app.ephone.banking.core.domain.models.RegistrationConfig
import app.ephone.banking.core.domain.models.SentTo
import app.ephone.banking.core.domain.models.TransactionStatus
import app.ephone.banking.core.state.BankEntityEffects
import app.ephone.banking.core.state.BankEntityEvent
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.ussd.infrastructure.datasources.api.UssdGraphAPIDatasource
import app.ephone.ussd.infrastructure.models.api.MatcherAPIModel
import app.ephone.ussd.infrastructure.models.api.UssdGraphAPIModel
import app.ephone.ussd.infrastructure.models.api.UssdLinkAPIModel
import app.ephone.ussd.infrastructure.models.api.UssdNodeAPIModel
import app.telecom.sim.SimSubscription
import app.ussd.UssdInputs

import bankaction.BankActionStore
import com.jalvelio.ephone.external.database.EPhoneDatabase
import ej.TelePackageRepository
import java.lang.reflect.Proxy
import java.util.Currency
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Loaded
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
import ussd.mapping.UssdGraphDBDomainMapper
import ussd.mapping.UssdGraphMapper
import ussd.mapping.UssdLinkDBDomainMapper
import ussd.mapping.UssdNodeDBDomainMapper

// Performing a bank action on the bank action store (BankActionStore: BankActionReducer + BankActionHandler): the
// action's graph is read through the USSD graph gateway (ServerDBUssdGraphRepository over an in-memory Room database,
// filled from the server source), its input node opens the input dialog, the submitted input runs the action with the
// account's PIN (the bank's USSD answer stands at the BankTransferService port), the action is recorded as a
// transaction and the success page is opened with the bank's message.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankActionStoreTest {
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${method.name}")
        } as T

    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), EPhoneDatabase::class.java)
        .allowMainThreadQueries().build()

    private val sim = SimSubscription(1, "0911000000", "ethio", "Ethio", "SIM 1", "et", false, 0, 0, "icc-1")
    private val airtime = BankAction.Action("airtime", "Buy airtime", "", null, "bank::airtime", "more_actions")
    private val bank = BankConfig(
        id = "bank",
        name = "Bank",
        theme = BankThemeConfig(primaryColor = "#000000", onPrimaryColor = "#ffffff"),
        checkBalanceConfig = CheckBalanceConfig("bank::balance"),
        registrationConfig = RegistrationConfig("bank::register", "registered", "unregistered"),
        operatorId = "ethio",
        pinConfig = BankPinConfiguration(4, "bank::pin", "changed"),
        sendMoneyConfigs = emptyList(),
        actions = listOf(airtime),
        payBillActions = null,
        depositToWalletActions = null,
        historyConfig = BankTransactionHistoryConfig(false),
        airtimeRechargeConfigs = null,
        active = true,
    )
    private val child = ChildBankAccount("ABEBE KEBEDE", "1000123456789", Currency.getInstance("ETB"), 1000f, ChildBankAccountType.SAVING, 0L)
    private val account = BankAccount("account", "bank", "icc-1", "1234", mapOf(child.accountNumber to child))

    private fun node(id: String, type: String, tag: String? = null, code: String? = null) =
        UssdNodeAPIModel(id, type, tag, code, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null)

    // The bank's graph as the server serves it: dial *889#, enter the amount, then the "airtime" goal.
    private val graph = UssdGraphAPIModel(
        id = "bank", name = "Bank", description = "", active = true,
        baseNode = node("base", "base", code = "889"),
        nodes = listOf(
            node("amount", "inputNode", "amount").copy(matcher = MatcherAPIModel("regexMatcher", "Enter amount"),
                inputType = "number", validationRegex = "[0-9]+"),
            node("airtime", "goal", "airtime").copy(includeTags = emptyList(), completeToResult = false, supportDirectRun = true),
        ),
        helperNodes = emptyList(),
        links = listOf(UssdLinkAPIModel("l1", "", "base", "amount"), UssdLinkAPIModel("l2", "", "amount", "airtime")),
        supportsDirectRun = true, updatedOn = 1L,
    )
    private val server = object : UssdGraphAPIDatasource {
        override suspend fun find(after: Long) = listOf(graph).filter { it.updatedOn > after }
    }

    private val transactions = mutableListOf<BankTransaction>()
    private val accounts = object : BankAccountRepository {
        override fun observeAccounts(): Flow<List<BankAccount>> = flowOf(listOf(account))
        override suspend fun getOwnerCaches(): Flow<Map<String, BankAccountOwnerCache>> = flowOf(emptyMap())
        override suspend fun saveAccount(account: BankAccount) = throw AssertionError("unexpected saveAccount")
        override suspend fun deleteAccount(account: BankAccount) = throw AssertionError("unexpected deleteAccount")
        override suspend fun saveChildAccount(parentAccountNumber: String, account: ChildBankAccount) = throw AssertionError("unexpected saveChildAccount")
        override suspend fun saveTransactions(vararg transactions: BankTransaction) { this@BankActionStoreTest.transactions += transactions }
        override suspend fun saveOwnerCache(cache: BankAccountOwnerCache) = throw AssertionError("unexpected saveOwnerCache")
    }

    // The bank's USSD: the action answers with its message and what it extracted.
    private val performed = mutableListOf<List<Any?>>()
    private val ussd = Proxy.newProxyInstance(BankTransferService::class.java.classLoader, arrayOf(BankTransferService::class.java)) { _, method, args ->
        check(method.name == "performBankAction") { "unexpected call ${method.name}" }
        performed += args.dropLast(1)
        Result.Success(BankActionResult("airtime", "session-1", "You bought 50 ETB airtime", mapOf("amount" to "50")))
    } as BankTransferService

    private val settled = SettledBankSession(object : BankSessionManager {
        override suspend fun connect() {}
        override suspend fun runWithRetry(onLocked: () -> Unit, request: suspend () -> Unit) = request()
        override suspend fun getCurrentSession() {}
    })

    @After
    fun tearDown() {
        settled.settle()
        stopKoin()
        database.close()
    }

    @Test
    fun anActionAsksForItsInputRunsWithThePinAndOpensTheSuccessPage() = runBlocking {
        startKoin {
            modules(module {
                // The bank lock is off: runBlockIfUnlocked runs the action without the passcode page.
                single<BankClient> {
                    Proxy.newProxyInstance(BankClient::class.java.classLoader, arrayOf(BankClient::class.java)) { _, method, _ ->
                        check(method.name == "isUnLocked") { "unexpected call ${method.name}" }
                        flowOf(false)
                    } as BankClient
                }
            }, settled.definitions)
        }
        val gateway = ServerDBUssdGraphRepository(
            database.ussdGraphDatasource(), server, server, UssdGraphMapper(),
            UssdGraphDBDomainMapper(UssdNodeDBDomainMapper(), UssdLinkDBDomainMapper()),
        )
        gateway.checkSessionState()
        val sims = SimSubscriptionsStore(SimSubscriptionsEffect(unused<TelePackageRepository>()))
        val entities = BankEntityStore(BankEntityEffects(unused<BankConfigRepository>(), accounts))
        settled.watch(entities)
        val navigated = mutableListOf<Pair<String, Map<String, String>>>()
        val store = BankActionStore(
            BankActionHandler(gateway, SimSubscriptionSwitcherStore(sims), ussd, entities) { message, extracted -> navigated += message to extracted },
        )

        withTimeout(10_000) {
            sims.dispatch(SimSubscriptionsEvent.LoadSucceeded(listOf(sim)))
            sims.state.first { it.loadedSubscriptions().orEmpty().isNotEmpty() }
            entities.dispatch(BankEntityEvent.BanksLoaded(listOf(bank)))
            entities.state.first { it.banks.isNotEmpty() }
            entities.dispatch(BankEntityEvent.BankAccountsLoaded(listOf(account)))
            entities.state.first { it.accounts.isNotEmpty() }

            // The category page sets the account it shows the actions of.
            store.dispatch(BankActionEvents.SetCurrentlyUsedAccount(account))
            store.state.first { it.currentAccountInUse is Loaded }
            store.dispatch(BankActionEvents.PerformActionRequested(airtime, "account"))
            val dialog = store.state.first { it.inputDialogState.getOrNull()?.inputNodes?.isNotEmpty() == true }.inputDialogState.getOrNull()!!
            assertEquals(listOf("amount"), dialog.inputNodes.map { it.tag })

            store.dispatch(BankActionEvents.InputSubmitted(UssdInputs(mapOf("amount" to "50"))))
            while (navigated.isEmpty() || transactions.isEmpty()) delay(20)
        }
        assertEquals(listOf(listOf("1234", airtime, mapOf("amount" to "50"))), performed.map { it.take(3) })
        assertEquals(listOf("You bought 50 ETB airtime" to mapOf("amount" to "50")), navigated)
        val recorded = transactions.single()
        assertEquals(listOf(50f, "ETB", "1000123456789", "session-1"), listOf(recorded.amount, recorded.currency, recorded.accountNumber, recorded.sessionId))
        assertEquals(SentTo.Action("Buy airtime", "Bank", TransactionStatus.SUCCESSFUL), recorded.sentTo)
    }
}
