package app.ephone.wallet.core.state.sendMoney

import android.app.Application
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.wallet.core.domain.models.AmountLimit
import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.ChildWalletAccountType
import app.ephone.wallet.core.domain.models.RegistrationConfig
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.domain.models.WalletPinConfiguration
import app.ephone.wallet.core.domain.models.WalletSendMoneyConfig
import app.ephone.wallet.core.domain.models.WalletThemeConfig
import app.ephone.wallet.core.state.WalletEntityEffects
import app.ephone.wallet.core.state.WalletEntityEvent
import app.ephone.wallet.core.state.WalletEntityStore
import app.telecom.sim.SimSubscription
import app.wallet.result.InvalidAmount
import app.wallet.result.WalletAccountStore
import app.wallet.result.WalletConfigRepository
import app.wallet.result.WalletRemoteApi
import ej.TelePackageRepository
import java.lang.reflect.Proxy
import java.util.Currency
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sendmoney.flow2.SendMoneyStore
import app.ephone.wallet.core.domain.models.WalletTransaction
import app.wallet.result.WalletSendMoneyResult
import app.wallet.result.WalletSession
import optional.Loaded
import result.Result
import org.junit.After
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletSendMoneyStoreTest {
    // Ports that a path does not reach; any call to them fails the test.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${method.name}")
        } as T

    private val sim = SimSubscription(1, "0911000000", "ethio", "Ethio", "SIM 1", "et", false, 0, 0, "icc-1")
    private val sendTo = WalletSendMoneyConfig("send", "Wallet", null, null, "send-goal", "name-goal", AmountLimit(5f, 500f), false)
    private val wallet = WalletConfig(
        id = "wallet",
        name = "Wallet",
        theme = WalletThemeConfig(primaryColor = "#000000", onPrimaryColor = "#ffffff"),
        registrationConfig = RegistrationConfig("check", null, null, null, null, null),
        operatorId = "ethio",
        pinConfig = WalletPinConfiguration(4, "pin-goal", null),
        sendMoneyConfigs = listOf(sendTo),
        actions = emptyList(),
        payBillActions = null,
        depositToWalletActions = null,
        historyConfig = null,
        airtimeRechargeConfigs = null,
        active = true,
    )
    private val account = WalletAccount(
        "account", "wallet", "icc-1", "1234",
        mapOf("main" to ChildWalletAccount(null, "0911000000", Currency.getInstance("ETB"), 100f, ChildWalletAccountType.MAIN, 0L)),
    )

    @Test
    fun anAmountOutsideTheLimitsIsRefusedWithoutCallingTheWallet() = runBlocking {
        val sims = SimSubscriptionsStore(SimSubscriptionsEffect(unused<TelePackageRepository>()))
        sims.dispatch(SimSubscriptionsEvent.LoadSucceeded(listOf(sim)))
        val entities = WalletEntityStore(WalletEntityEffects(unused<WalletConfigRepository>(), unused<WalletAccountStore>()))
        entities.dispatch(WalletEntityEvent.WalletAccountsLoaded(listOf(account)))
        withTimeout(10_000) {
            sims.state.first { it.loadedSubscriptions().orEmpty().isNotEmpty() }
            entities.state.first { it.accounts.isNotEmpty() }
        }

        val store = SendMoneyStore(
            SendMoneyEffectHandler(SimSubscriptionSwitcherStore(sims), entities, unused<WalletRemoteApi>(), {}, { _, _ -> }),
        )
        // Each dispatch runs in its own coroutine, so every step waits for its state before the next.
        withTimeout(10_000) {
            store.dispatch(WalletSendMoneyEvents.WalletConfigSet(wallet))
            store.state.first { it.walletConfig == wallet }
            store.dispatch(WalletSendMoneyEvents.PreferredWalletSelected(sendTo))
            store.state.first { it.sendMoneyConfig == sendTo }
            store.dispatch(WalletSendMoneyEvents.AccountNumberChanged("0922000000"))
            store.state.first { it.accountNumber == "0922000000" }
            store.dispatch(WalletSendMoneyEvents.AmountChanged("500.01"))
            store.state.first { it.amount == "500.01" }
            store.dispatch(WalletSendMoneyEvents.SendRequested)
            val refused = store.state.first { it.failure != null }
            assertEquals(InvalidAmount, refused.failure)
            assertFalse(refused.isSending)
        }
    }

    // The account repository's writes, by method name (the coroutine continuation dropped).
    private val writes = java.util.concurrent.CopyOnWriteArrayList<Pair<String, List<Any?>>>()
    private val repository = Proxy.newProxyInstance(WalletAccountStore::class.java.classLoader, arrayOf(WalletAccountStore::class.java)) { _, method, args ->
        writes += method.name to args.orEmpty().dropLast(1)
        Unit
    } as WalletAccountStore

    private val sent = java.util.concurrent.CopyOnWriteArrayList<List<Any?>>()
    private val wallets = Proxy.newProxyInstance(WalletRemoteApi::class.java.classLoader, arrayOf(WalletRemoteApi::class.java)) { _, method, args ->
        check(method.name == "sendMoney") { "unexpected call ${method.name}" }
        sent += args.dropLast(1)
        val child = args[1] as ChildWalletAccount
        Result.Success(WalletSendMoneyResult("session-1", "You sent 100 ETB to 0922000000", child.copy(balance = child.balance!! - (args[3] as String).toFloat())))
    } as WalletRemoteApi

    // Told to register the account's services again once the transaction is stored.
    private var reconnected = 0
    private val session = object : WalletSession {
        override suspend fun ensureConnected(sim: SimSubscription): String? = throw AssertionError("unexpected call")
        override suspend fun runWithRetry(onLocked: () -> Unit, request: suspend () -> Unit) = request()
        override suspend fun ensureConnected() { reconnected++ }
        override fun disconnect() {}
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aSendWithinTheLimitsGoesToTheWalletAndUpdatesTheBalanceAndHistory() = runBlocking {
        val sims = SimSubscriptionsStore(SimSubscriptionsEffect(unused<TelePackageRepository>()))
        sims.dispatch(SimSubscriptionsEvent.LoadSucceeded(listOf(sim)))
        val entities = WalletEntityStore(WalletEntityEffects(unused<WalletConfigRepository>(), repository))
        startKoin { modules(module { single { entities }; single<WalletSession> { session } }) }
        entities.dispatch(WalletEntityEvent.WalletAccountsLoaded(listOf(account)))
        withTimeout(10_000) {
            sims.state.first { it.loadedSubscriptions().orEmpty().isNotEmpty() }
            entities.state.first { it.accounts.isNotEmpty() }
        }
        var popped = 0
        val store = SendMoneyStore(
            SendMoneyEffectHandler(SimSubscriptionSwitcherStore(sims), entities, wallets, { popped++ }, { _, _ -> }),
        )
        withTimeout(10_000) {
            store.dispatch(WalletSendMoneyEvents.WalletConfigSet(wallet))
            store.state.first { it.walletConfig == wallet }
            store.dispatch(WalletSendMoneyEvents.PreferredWalletSelected(sendTo))
            store.state.first { it.sendMoneyConfig == sendTo }
            store.dispatch(WalletSendMoneyEvents.AccountNumberChanged("0922000000"))
            store.state.first { it.accountNumber == "0922000000" }
            store.dispatch(WalletSendMoneyEvents.AmountChanged("100"))
            store.state.first { it.amount == "100" }
            store.dispatch(WalletSendMoneyEvents.SendRequested)
            // The wallet answers at once and a success leaves the state as it was before the request, so a
            // collector may see no change at all: the test polls for the stored transaction and the page's pop (the
            // effect pops after dispatching the store's write, which another coroutine makes), or a failure.
            while (store.currentState.failure == null && (popped == 0 || writes.none { it.first == "saveTransactions" })) kotlinx.coroutines.delay(20)
            // The entity store then announces the stored changes to the session (looked up in Koin) before Koin stops.
            while (store.currentState.failure == null && reconnected == 0) kotlinx.coroutines.delay(20)
        }
        assertEquals(null, store.currentState.failure)
        assertFalse(store.currentState.isSending)
        val child = account.children.getValue("main")
        assertEquals(listOf(listOf(sendTo, child, "0922000000", "100", "", "1234", Loaded(sim))), sent)
        assertEquals(1, popped)
        val updated = writes.single { it.first == "addChildAccount" }.second
        assertEquals(listOf("account", child.copy(balance = 0f)), updated.take(2))
        val transaction = (writes.single { it.first == "saveTransactions" }.second[0] as Array<*>).single() as WalletTransaction
        assertEquals(listOf(100f, "ETB", "account", "session-1"), listOf(transaction.amount, transaction.currency, transaction.walletAccount, transaction.sessionId))
    }
}
