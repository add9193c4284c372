package app.airtime.flow

import android.app.Application
import app.bank.ussd.BankAccountRepository
import app.bank.ussd.BankClient
import app.bank.ussd.BankConfigRepository
import app.bank.ussd.BankSendMoneyResult
import app.bank.ussd.BankTransferService
import app.bank.ussd.InvalidAmountFormat
import app.ephone.banking.BankFixture
import app.ephone.banking.core.domain.models.AmountLimit
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankAccountOwnerCache
import app.ephone.banking.core.domain.models.BankAirtimeRecharge
import app.ephone.banking.core.domain.models.BankTransaction
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.ephone.banking.core.domain.models.ChildBankAccountType
import app.ephone.banking.core.domain.models.SentTo
import app.ephone.banking.core.domain.models.TransactionStatus
import app.ephone.banking.core.state.BankEntityEffects
import app.ephone.banking.core.state.BankEntityEvent
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import app.ephone.banking.core.state.airtime.BuyAirtimeEffects
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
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

// Buying airtime through a bank on the bank airtime store (BankBuyAirtimeStore: BuyAirtimeReducer + BuyAirtimeEffects):
// the route's LoadConfigRequested picks the bank and the account of the current SIM, an amount above the recharge
// config's limit is refused without a USSD session, a valid one runs the bank's airtime goal with the number, the amount
// and the account's PIN (the bank's USSD answer stands at the BankTransferService port), and the purchase is recorded as
// the account's airtime transaction.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankBuyAirtimeStoreTest {
    private val recharge = BankAirtimeRecharge("ethio-airtime", "ethio", "Ethio", null, null, "bank::airtime_self",
        "bank::airtime_others", null, AmountLimit(5f, 1000f))
    private val bank = BankFixture.bank(airtimeRechargeConfigs = listOf(recharge))
    private val child = ChildBankAccount("ABEBE KEBEDE", "1000123456789", Currency.getInstance("ETB"), 1000f, ChildBankAccountType.SAVING, 0L)
    private val account = BankAccount("account", "bank", "icc-1", "1234", mapOf(child.accountNumber to child))

    private val transactions = mutableListOf<BankTransaction>()
    private val accounts = object : BankAccountRepository {
        override fun observeAccounts(): Flow<List<BankAccount>> = flowOf(listOf(account))
        override suspend fun getOwnerCaches(): Flow<Map<String, BankAccountOwnerCache>> = flowOf(emptyMap())
        override suspend fun saveAccount(account: BankAccount) = throw AssertionError("unexpected saveAccount")
        override suspend fun deleteAccount(account: BankAccount) = throw AssertionError("unexpected deleteAccount")
        override suspend fun saveChildAccount(parentAccountNumber: String, account: ChildBankAccount) = throw AssertionError("unexpected saveChildAccount")
        override suspend fun saveTransactions(vararg transactions: BankTransaction) { this@BankBuyAirtimeStoreTest.transactions += transactions }
        override suspend fun saveOwnerCache(cache: BankAccountOwnerCache) = throw AssertionError("unexpected saveOwnerCache")
    }

    // The bank's USSD: the airtime goal answers with its message.
    private val submitted = mutableListOf<List<Any?>>()
    private val ussd = Proxy.newProxyInstance(BankTransferService::class.java.classLoader, arrayOf(BankTransferService::class.java)) { _, method, args ->
        check(method.name == "submitTransfer") { "unexpected call ${method.name}" }
        submitted += args.dropLast(2)
        Result.Success(BankSendMoneyResult("session-1", "You bought 50 ETB airtime for 0911223344", null))
    } as BankTransferService

    private val settled = BankFixture.settledSession()

    @After
    fun tearDown() {
        settled.settle()
        stopKoin()
    }

    @Test
    fun aTooLargeAmountIsRefusedAndAValidOneBuysAirtimeForTheNumber() = runBlocking {
        startKoin {
            modules(module {
                // The bank lock is off: runBlockIfUnlocked runs the purchase without the passcode page.
                single<BankClient> {
                    Proxy.newProxyInstance(BankClient::class.java.classLoader, arrayOf(BankClient::class.java)) { _, method, _ ->
                        check(method.name == "isUnLocked") { "unexpected call ${method.name}" }
                        flowOf(false)
                    } as BankClient
                }
            }, settled.definitions)
        }
        val sims = BankFixture.loadedSims()
        val switcher = SimSubscriptionSwitcherStore(sims)
        val entities = BankEntityStore(BankEntityEffects(BankFixture.unused<BankConfigRepository>(), accounts))
        settled.watch(entities)
        val store = BankBuyAirtimeStore(BuyAirtimeEffects(switcher, entities, ussd) { null })

        withTimeout(10_000) {
            while (switcher.currentSubscription !is Loaded) delay(20)
            entities.dispatch(BankEntityEvent.BanksLoaded(listOf(bank)))
            entities.state.first { it.banks.isNotEmpty() }
            entities.dispatch(BankEntityEvent.BankAccountsLoaded(listOf(account)))
            entities.state.first { it.accounts.isNotEmpty() }

            // What the airtime route dispatches when it opens for this bank.
            store.dispatch(BankBuyAirtimeEvents.LoadConfigRequested(configId = "bank"))
            store.state.first { it.config is Loaded && it.account is Loaded }

            store.dispatch(BankBuyAirtimeEvents.BuyForOthersRequested(recharge, "0911223344", "5000"))
            assertEquals(InvalidAmountFormat, store.state.first { it.otherSendFailure != null }.otherSendFailure)

            store.dispatch(BankBuyAirtimeEvents.BuyForOthersRequested(recharge, "0911223344", "50"))
            while (transactions.isEmpty()) delay(20)
        }
        assertEquals(listOf(listOf("bank::airtime_others", "0911223344", "50.0", "1234")), submitted)
        val recorded = transactions.single()
        assertEquals(listOf(50f, "ETB", "1000123456789", "session-1"), listOf(recorded.amount, recorded.currency, recorded.accountNumber, recorded.sessionId))
        assertEquals(SentTo.Airtime("0911223344", TransactionStatus.SUCCESSFUL), recorded.sentTo)
    }
}
