package app.ephone.banking.infrastructure.adapters

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.bank.ussd.BankConfigRepository
import app.bank.ussd.BankSessionManager
import app.ephone.banking.SettledBankSession
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankTransaction
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.ephone.banking.core.domain.models.ChildBankAccountType
import app.ephone.banking.core.domain.models.SentTo
import app.ephone.banking.core.domain.models.TransactionDirection
import app.ephone.banking.core.domain.models.TransactionStatus
import app.ephone.banking.core.state.BankEntityEffects
import app.ephone.banking.core.state.BankEntityEvent
import app.ephone.banking.core.state.BankEntityStore
import bankjson.BankJsonMapper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jalvelio.ephone.external.database.EPhoneDatabase
import java.util.Currency
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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

// An account's statement: the transactions that a transfer records go through the bank entity store (BankEntityStore +
// BankEntityEffects) into the Room database (LocalBankAccountRepositoryImpl over an in-memory EPhoneDatabase) and
// come back, with the account, as the transactions of its child account (the accounts the store reloads).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankStatementTest {
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), EPhoneDatabase::class.java)
        .allowMainThreadQueries().build()

    private val configs = object : BankConfigRepository {
        override fun observeConfigs() = emptyFlow<List<app.ephone.banking.core.domain.models.BankConfig>>()
        override suspend fun fetchConfigs() = Result.Success(emptyList<app.ephone.banking.core.domain.models.BankConfig>())
    }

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
    fun recordedTransfersComeBackFromTheDatabaseAsTheAccountsStatement() = runBlocking {
        startKoin {
            modules(module {
                // The transaction rows keep where the money went as JSON, through the app's SentTo adapters.
                single<Gson> {
                    GsonBuilder()
                        .registerTypeAdapter(SentTo::class.java, BankJsonMapper.SentToDeserializer())
                        .registerTypeAdapter(SentTo::class.java, BankJsonMapper.SentToSerializer())
                        .create()
                }
            }, settled.definitions)
        }
        val repository = LocalBankAccountRepositoryImpl(
            database.bankAccountDao(), database.contactWithRelationDao(), database.contactBankAccountDao(),
        )
        val entities = BankEntityStore(BankEntityEffects(configs, repository))
        settled.watch(entities)
        val child = ChildBankAccount("ABEBE KEBEDE", "1000123456789", Currency.getInstance("ETB"), 1000f, ChildBankAccountType.SAVING, 0L)
        val sent = BankTransaction(
            amount = 250f, currency = "ETB", date = 1_700_000_000_000L, type = TransactionDirection.WITHDRAW,
            sentTo = SentTo.BankAccount("Bank", "1000987654321", "KEBEDE ALEMU", TransactionStatus.SUCCESSFUL),
            accountNumber = "1000123456789", sessionId = "session-1", ussdResponse = "You sent 250 ETB",
        )

        withTimeout(10_000) {
            entities.dispatch(BankEntityEvent.SubscribeRequested)
            entities.dispatch(BankEntityEvent.AddAccount(BankAccount("account", "bank", "icc-1", "1234", mapOf(child.accountNumber to child)), false))
            entities.getStateFlow().first { it.accounts.isNotEmpty() }
            // The accounts come back as the store's BankAccountsLoaded events (its state keeps an account equal by id).
            val reloaded = async(start = CoroutineStart.UNDISPATCHED) {
                entities.eventFlow.filterIsInstance<BankEntityEvent.BankAccountsLoaded>()
                    .first { it.bankAccounts.singleOrNull()?.children?.get("1000123456789")?.transactions?.isNotEmpty() == true }
            }
            entities.dispatch(BankEntityEvent.AddTransactions(listOf(sent), false))

            val statement = reloaded.await().bankAccounts.single().children.getValue("1000123456789").transactions
            assertEquals(listOf(sent), statement)
        }
    }
}
