package app.ephone.banking.core.state

import android.app.Application
import app.bank.analytics.BankEventStore
import app.bank.ussd.BankAccountRepository
import app.bank.ussd.BankClient
import app.bank.ussd.BankConfigRepository
import app.bank.ussd.CurrentPinIncorrect
import app.bank.ussd.BankTransferService
import app.ephone.banking.BankFixture
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankAccountOwnerCache
import app.ephone.banking.core.domain.models.BankTransaction
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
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

// Linking a bank account on the bank home store (BankEventStore: BankStateReducer + BankEffects, AccountSetupEffect,
// BankEntityStore + BankEntityEffects). The bank's USSD
// answers stand at the BankTransferService port: the balance lookup returns the owner name and balance it read.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankLinkAccountTest {
    private val sim = BankFixture.sim
    private val bank = BankFixture.bank()

    // The accounts saved by the entity store, as the Room repository would hand them back.
    private val saved = MutableStateFlow<List<BankAccount>>(emptyList())
    private lateinit var entities: BankEntityStore
    private val accounts = object : BankAccountRepository {
        override fun observeAccounts(): Flow<List<BankAccount>> = saved
        override suspend fun getOwnerCaches(): Flow<Map<String, BankAccountOwnerCache>> = flowOf(emptyMap())
        override suspend fun saveAccount(account: BankAccount) {
            // AccountSetupEffect dispatches AddAccount and only then starts listening for its outcome on the entity
            // store's events (a shared flow without replay): like a database write, the save returns after that (the
            // store's own collector and the settled session's watch listen already).
            (entities.eventFlow as MutableSharedFlow<*>).subscriptionCount.first { it > 2 }
            saved.value = saved.value + account
        }
        override suspend fun deleteAccount(account: BankAccount) { saved.value = saved.value - account }
        override suspend fun saveChildAccount(parentAccountNumber: String, account: ChildBankAccount) {}
        override suspend fun saveTransactions(vararg transactions: BankTransaction) {}
        override suspend fun saveOwnerCache(cache: BankAccountOwnerCache) {}
    }

    // The bank's balance screen: the balance goes up by 10 on each lookup; a wrong PIN is refused.
    private val balances = mutableListOf<String>()
    private val ussd = Proxy.newProxyInstance(BankTransferService::class.java.classLoader, arrayOf(BankTransferService::class.java)) { _, method, args ->
        check(method.name == "updateChildAccount") { "unexpected call ${method.name}" }
        val child = args[2] as ChildBankAccount
        balances += args[0] as String
        if (args[3] != "1234") Result.Failure(CurrentPinIncorrect)
        else Result.Success(child.copy(accountName = "ABEBE KEBEDE", balance = 1000f + 10f * balances.size))
    } as BankTransferService

    private val settled = BankFixture.settledSession()

    @After
    fun tearDown() {
        settled.settle()
        stopKoin()
    }

    @Test
    fun linkingAnAccountReadsItsBalanceAndSavesItForTheSim() = runBlocking {
        startKoin { modules(settled.definitions) }
        val sims = BankFixture.loadedSims()
        entities = BankEntityStore(BankEntityEffects(BankFixture.unused<BankConfigRepository>(), accounts))
        settled.watch(entities)
        val store = BankEventStore(
            BankEffects(entities, SimSubscriptionSwitcherStore(sims), accounts, BankFixture.unused<BankConfigRepository>(), ussd, BankFixture.unused<BankClient>(), BankFixture.session),
        )

        withTimeout(10_000) {
            // Loaded with the bank preferred: the effects make it active for the SIM, which has no account yet.
            store.dispatch(BankEvents.Loaded(listOf(bank), emptyList(), emptyMap(), Loaded("bank") as Optional<String>, false))
            store.state.first { it.status is BankStatus.LinkState && it.activeSim == sim }
            store.dispatch(BankEvents.LinkBank.AccountNumberChanged("1000123456789"))
            store.state.first { (it.status as? BankStatus.LinkState)?.accountNumber == "1000123456789" }
            store.dispatch(BankEvents.LinkBank.PinChanged("1234"))
            store.state.first { (it.status as? BankStatus.LinkState)?.pin == "1234" }
            store.dispatch(BankEvents.LinkBankRequested)

            val home = store.state.first { it.status is BankStatus.Home }.status as BankStatus.Home
            val linked = saved.first { it.isNotEmpty() }.single()
            assertEquals(listOf("bank", "icc-1", "1234"), listOf(linked.configId, linked.simId, linked.pin))
            assertEquals(home.accountId, linked.id)
            val child = home.currentChildBankAccount.getOrNull()!!
            assertEquals("1000123456789", child.accountNumber)
            assertEquals("ABEBE KEBEDE", child.accountName)
            assertEquals(1010f, child.balance)
            assertEquals(listOf("bank::balance"), balances)
        }
    }
}
