package app.ephone.banking.core.state.sendMoney

import android.app.Application
import app.bank.ussd.BankAccountOwnerResult
import app.bank.ussd.BankAccountRepository
import app.bank.ussd.BankClient
import app.bank.ussd.BankConfigRepository
import app.bank.ussd.BankSendMoneyResult
import app.bank.ussd.BankSessionManager
import app.ephone.banking.SettledBankSession
import app.bank.ussd.BankTransferService
import app.ephone.banking.core.domain.models.AmountLimit
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankAccountOwnerCache
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.BankPinConfiguration
import app.ephone.banking.core.domain.models.BankSendMoneyConfig
import app.ephone.banking.core.domain.models.BankThemeConfig
import app.ephone.banking.core.domain.models.BankTransaction
import app.ephone.banking.core.domain.models.BankTransactionHistoryConfig
import app.ephone.banking.core.domain.models.CheckBalanceConfig
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.ephone.banking.core.domain.models.ChildBankAccountType
import app.ephone.banking.core.domain.models.RegistrationConfig
import app.ephone.banking.core.domain.models.SentTo
import app.ephone.banking.core.domain.models.TransactionDirection
import app.ephone.banking.core.domain.models.TransactionStatus
import app.ephone.banking.core.state.BankEntityEffects
import app.ephone.banking.core.state.BankEntityEvent
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.telecom.sim.SimSubscription
import ej.TelePackageRepository
import java.lang.reflect.Proxy
import java.util.Currency
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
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
import sendmoney.flow.BankSendMoneyStore

// Sending money from a linked bank account on the bank send-money store (BankSendMoneyStore: SendMoneyReducer +
// SendMoneyEventHandler, with BankEntityStore + BankEntityEffects). The bank's USSD answers stand at the
// BankTransferService port; the bank lock is off, so the transfer runs without the passcode page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankSendMoneyStoreTest {
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${method.name}")
        } as T

    private val sim = SimSubscription(1, "0911000000", "ethio", "Ethio", "SIM 1", "et", false, 0, 0, "icc-1")
    private val sendTo = BankSendMoneyConfig(
        id = "other",
        bankName = "Other Bank",
        bankIcon = null,
        accountNumberFormat = "1000[0-9]{9}",
        sendingGraphGoal = "bank::send",
        fetchNameGraphGoal = "bank::owner",
        limits = AmountLimit(10f, 5000f),
        isReasonRequired = true,
    )
    private val bank = BankConfig(
        id = "bank",
        name = "Bank",
        theme = BankThemeConfig(primaryColor = "#000000", onPrimaryColor = "#ffffff"),
        checkBalanceConfig = CheckBalanceConfig("bank::balance"),
        registrationConfig = RegistrationConfig("bank::register", "registered", "unregistered"),
        operatorId = "ethio",
        pinConfig = BankPinConfiguration(4, "bank::pin", "changed"),
        sendMoneyConfigs = listOf(sendTo),
        actions = emptyList(),
        payBillActions = null,
        depositToWalletActions = null,
        historyConfig = BankTransactionHistoryConfig(false),
        airtimeRechargeConfigs = null,
        active = true,
    )
    private val child = ChildBankAccount(
        accountName = "ABEBE KEBEDE",
        accountNumber = "1000123456789",
        currency = Currency.getInstance("ETB"),
        balance = 1000f,
        type = ChildBankAccountType.SAVING,
        lastUpdatedOn = 0L,
    )
    private val account = BankAccount("acc-1", "bank", "icc-1", "1234", mapOf(child.accountNumber to child))

    // What the entity store hands to the Room repository.
    private val transactions = MutableStateFlow<List<BankTransaction>>(emptyList())
    private val children = mutableListOf<ChildBankAccount>()
    private val owners = mutableListOf<BankAccountOwnerCache>()
    private val accounts = object : BankAccountRepository {
        override fun observeAccounts(): Flow<List<BankAccount>> = flowOf(listOf(account))
        override suspend fun getOwnerCaches(): Flow<Map<String, BankAccountOwnerCache>> = flowOf(emptyMap())
        override suspend fun saveAccount(account: BankAccount) = throw AssertionError("unexpected saveAccount")
        override suspend fun deleteAccount(account: BankAccount) = throw AssertionError("unexpected deleteAccount")
        override suspend fun saveChildAccount(parentAccountNumber: String, account: ChildBankAccount) { children += account }
        override suspend fun saveTransactions(vararg transactions: BankTransaction) {
            this@BankSendMoneyStoreTest.transactions.value += transactions
        }
        override suspend fun saveOwnerCache(cache: BankAccountOwnerCache) { owners += cache }
    }

    // The bank's USSD: the owner lookup answers the account's name, the transfer answers the new balance.
    private val calls = mutableListOf<List<Any?>>()
    private val ussd = Proxy.newProxyInstance(BankTransferService::class.java.classLoader, arrayOf(BankTransferService::class.java)) { _, method, args ->
        calls += listOf(method.name) + args.dropLast(1)
        when (method.name) {
            "initiateSendMoney" -> Result.Success(BankAccountOwnerResult("ALMAZ TESFAYE"))
            "sendMoneyFromChild" -> Result.Success(
                BankSendMoneyResult("session-1", "You sent 250 ETB", (args[1] as ChildBankAccount).copy(balance = 750f)),
            )
            else -> throw AssertionError("unexpected call ${method.name}")
        }
    } as BankTransferService

    private val bankClient = Proxy.newProxyInstance(BankClient::class.java.classLoader, arrayOf(BankClient::class.java)) { _, method, _ ->
        check(method.name == "isUnLocked") { "unexpected call ${method.name}" }
        flowOf(false)
    } as BankClient

    private val session = object : BankSessionManager {
        override suspend fun connect() {}
        override suspend fun runWithRetry(onLocked: () -> Unit, request: suspend () -> Unit) = request()
        override suspend fun getCurrentSession() {}
    }
    private val settled = SettledBankSession(session)

    @After
    fun tearDown() {
        settled.settle()
        stopKoin()
    }

    @Test
    fun sendingMoneyLooksUpTheOwnerCallsTheBankAndRecordsTheTransfer() = runBlocking {
        startKoin { modules(module { single { bankClient } }, settled.definitions) }
        val sims = SimSubscriptionsStore(SimSubscriptionsEffect(unused<TelePackageRepository>()))
        sims.dispatch(SimSubscriptionsEvent.LoadSucceeded(listOf(sim)))
        withTimeout(10_000) { sims.state.first { it.loadedSubscriptions().orEmpty().isNotEmpty() } }
        val entities = BankEntityStore(BankEntityEffects(unused<BankConfigRepository>(), accounts))
        settled.watch(entities)
        entities.dispatch(BankEntityEvent.BankAccountsLoaded(listOf(account)))
        withTimeout(10_000) { entities.state.first { it.accounts.isNotEmpty() } }
        val store = BankSendMoneyStore(
            SendMoneyEventHandler(SimSubscriptionSwitcherStore(sims), entities, ussd, {}, { _, _, _ -> }),
        )

        withTimeout(10_000) {
            // The store reduces each dispatch in its own coroutine: wait for each step before the next.
            store.dispatch(BankSendMoneyEvents.BankConfigSet(bank))
            store.state.first { it.currentBankConfig == bank }
            store.dispatch(BankSendMoneyEvents.PreferredBankSelected(sendTo))
            store.state.first { it.sendingToBank == sendTo }
            store.dispatch(BankSendMoneyEvents.AccountNumberChanged("1000987654321"))
            store.state.first { it.receiverAccountNumber == "1000987654321" }
            store.dispatch(BankSendMoneyEvents.ReasonChanged("rent"))
            store.state.first { it.reason == "rent" }
            store.dispatch(BankSendMoneyEvents.RecipientAccountOwnerRequested(false))
            val found = store.state.first { it.recipient is Loaded }
            assertEquals("ALMAZ TESFAYE", found.recipient.getOrNull()!!.fullName)

            store.dispatch(BankSendMoneyEvents.AmountChanged("250"))
            store.state.first { it.amount == "250" }
            store.dispatch(BankSendMoneyEvents.SendRequested)

            val recorded = transactions.first { it.isNotEmpty() }.single()
            // The updated child and the owner cache reach the repository through their own entity-store events.
            while (children.isEmpty() || owners.isEmpty()) delay(10)
            assertEquals(null, store.state.first { !it.isSending }.sendMoneyFailure)
            assertEquals(
                listOf(
                    listOf("initiateSendMoney", sendTo, "1234", "1000987654321", Loaded(sim)),
                    listOf("sendMoneyFromChild", sendTo, child, "1234", "250.0", "1000987654321", "rent", Loaded(sim)),
                ),
                calls,
            )
            assertEquals(250f, recorded.amount)
            assertEquals(TransactionDirection.WITHDRAW, recorded.type)
            assertEquals(SentTo.BankAccount("Other Bank", "1000987654321", "ALMAZ TESFAYE", TransactionStatus.SUCCESSFUL), recorded.sentTo)
            assertEquals(listOf("1000123456789", "session-1", "You sent 250 ETB"), listOf(recorded.accountNumber, recorded.sessionId, recorded.ussdResponse))
            assertEquals(750f, children.single().balance)
            assertEquals(listOf("ALMAZ TESFAYE"), owners.map { it.accountName })
        }
    }
}
