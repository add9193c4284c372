package app.wallet.setting

import app.ephone.testing.silentUssdRunner
import app.ephone.testing.NoTranslations
import adapters.ServerDBUssdGraphRepository
import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.bank.ussd.BankClient
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.ephone.banking.core.domain.models.ChildBankAccountType
import app.ephone.core.state.ussdRunner.UssdRunnerStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.ussd.infrastructure.datasources.api.UssdGraphAPIDatasource
import app.ephone.ussd.infrastructure.models.api.MatcherAPIModel
import app.ephone.ussd.infrastructure.models.api.UssdGraphAPIModel
import app.ephone.ussd.infrastructure.models.api.UssdLinkAPIModel
import app.ephone.ussd.infrastructure.models.api.UssdNodeAPIModel
import app.ephone.ussd.infrastructure.models.api.UssdResultStatusAPIModel
import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.ChildWalletAccountType
import app.ephone.wallet.core.domain.models.RegistrationConfig
import app.wallet.result.WalletPreferences
import banking.adapters.UssdBankService
import com.jalvelio.ephone.external.database.EPhoneDatabase
import d9.UssdSessionGateway
import device.ussd.ShadowCarrierUssd
import ej.TelePackageRepository
import java.lang.reflect.Proxy
import java.util.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import optional.Empty
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result
import ussd.mapping.UssdGraphDBDomainMapper
import ussd.mapping.UssdGraphMapper
import ussd.mapping.UssdLinkDBDomainMapper
import ussd.mapping.UssdNodeDBDomainMapper

// A wallet balance check run as a USSD session: UssdWalletServiceImpl turns the wallet's check-balance goal into a
// command through the USSD graph gateway (ServerDBUssdGraphRepository: graphs fetched from the server into the
// in-memory Room database, read back through the mappers), the USSD runner (UssdRunnerStore) sends the code and the
// carrier stand-in answers with the line's balance, which the service reads into the child account.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class])
class UssdWalletBalanceCheckTest {
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${method.name}")
        } as T

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()

    private fun node(id: String, type: String, tag: String? = null, code: String? = null, matcher: MatcherAPIModel? = null,
                     status: UssdResultStatusAPIModel? = null) =
        UssdNodeAPIModel(id, type, tag, code, null, matcher, status, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null)

    // The wallet's balance graph as the server serves it: the goal "check" dials *804#, the answer carries the balance.
    private val balanceGraph = UssdGraphAPIModel(
        id = "wallet-balance", name = "Wallet balance", description = "", active = true,
        baseNode = node("base", "base", code = "804"),
        nodes = listOf(
            node("balance", "result", "balance", matcher = MatcherAPIModel("regexMatcher", "Your balance is (?<balance>[0-9.]+) Birr"),
                status = UssdResultStatusAPIModel.Success),
            node("check", "goal", "check").copy(includeTags = emptyList(), completeToResult = true, supportDirectRun = true),
        ),
        helperNodes = emptyList(),
        links = listOf(UssdLinkAPIModel("l1", "", "base", "balance"), UssdLinkAPIModel("l2", "", "base", "check")),
        supportsDirectRun = true, updatedOn = 1L,
    )
    private val server = object : UssdGraphAPIDatasource {
        override suspend fun find(after: Long) = listOf(balanceGraph).filter { it.updatedOn > after }
    }
    private val shipped = object : UssdGraphAPIDatasource {
        override suspend fun find(after: Long) = emptyList<UssdGraphAPIModel>()
    }

    private val runner = silentUssdRunner(context)

    @Before
    fun freshLine() {
        ShadowCarrierUssd.reset()
    }

    @After
    fun tearDown() {
        stopKoin()
        database.close()
        ShadowCarrierUssd.reset()
    }

    // The carrier answers on the main looper: keep it running until the run is over.
    private fun <T> awaitOnMainLooper(block: suspend () -> T): T {
        val answer = CoroutineScope(Dispatchers.Default).async { block() }
        val deadline = System.currentTimeMillis() + 10_000
        while (!answer.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("the run did not complete", answer.isCompleted)
        return runBlocking { answer.await() }
    }

    private fun startGateway(): ServerDBUssdGraphRepository {
        val gateway = ServerDBUssdGraphRepository(
            database.ussdGraphDatasource(), server, shipped, UssdGraphMapper(),
            UssdGraphDBDomainMapper(UssdNodeDBDomainMapper(), UssdLinkDBDomainMapper()),
        )
        startKoin {
            modules(module {
                single<UssdSessionGateway> { gateway }
                // The overlay texts are looked up in the localization store; no translations are loaded here.
                single { LocalizationStore(LocalizationEffect(NoTranslations)) }
            })
        }
        return gateway
    }

    @Test
    fun theBalanceCheckDialsTheWalletsGraphAndReadsTheBalanceIntoTheChildAccount() {
        val gateway = startGateway()
        ShadowCarrierUssd.setBalance(25.5)
        val wallet = UssdWalletServiceImpl(
            SimSubscriptionSwitcherStore(SimSubscriptionsStore(SimSubscriptionsEffect(unused<TelePackageRepository>()))),
            runner,
            unused<WalletPreferences>(),
        )
        val child = ChildWalletAccount(null, "0911000000", Currency.getInstance("ETB"), null, ChildWalletAccountType.MAIN, 0L)

        val result = awaitOnMainLooper {
            // Before the configs load, the gateway brings the stored graphs up to date from the server.
            gateway.checkSessionState()
            wallet.createChildAccount(
                "wallet-balance::check",
                RegistrationConfig("wallet-balance::check", null, null, null, null, null),
                child, "1234", Empty, false,
            )
        }

        assertEquals(listOf("*804#"), ShadowCarrierUssd.getRequests())
        val read = (result as Result.Success).value
        assertEquals(25.5f, read.balance)
        assertEquals("0911000000", read.phoneNumber)
    }

    // A bank's balance check (UssdBankService) reads the same kind of screen, which names no currency: the balance is
    // read and the account keeps its own currency.
    @Test
    fun aBankBalanceScreenWithoutCurrencyUpdatesTheBalanceAndKeepsTheAccountsCurrency() {
        val gateway = startGateway()
        ShadowCarrierUssd.setBalance(25.5)
        val bank = UssdBankService(
            runner,
            SimSubscriptionSwitcherStore(SimSubscriptionsStore(SimSubscriptionsEffect(unused<TelePackageRepository>()))),
            unused<BankClient>(),
        )
        val child = ChildBankAccount(null, "1000123456789", Currency.getInstance("ETB"), 1000f, ChildBankAccountType.SAVING, 0L)

        val result = awaitOnMainLooper {
            gateway.checkSessionState()
            bank.updateChildAccount("wallet-balance::check", "unavailable", child, "1234", Empty, false)
        }

        assertEquals(listOf("*804#"), ShadowCarrierUssd.getRequests())
        val read = (result as Result.Success).value
        assertEquals(25.5f, read.balance)
        assertEquals(Currency.getInstance("ETB"), read.currency)
    }
}
