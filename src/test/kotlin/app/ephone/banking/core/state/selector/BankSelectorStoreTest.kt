package app.ephone.banking.core.state.selector

import android.app.Application
import app.bank.ussd.BankAccountRepository
import app.bank.ussd.BankClient
import app.bank.ussd.BankConfigRepository
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.BankPinConfiguration
import app.ephone.banking.core.domain.models.BankThemeConfig
import app.ephone.banking.core.domain.models.BankTransactionHistoryConfig
import app.ephone.banking.core.domain.models.RegistrationConfig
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
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import optional.Loaded
import optional.Optional
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result
import velnonix.BankSelectionResult

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankSelectorStoreTest {
    // The ports below are not reached on this path; any call to them fails the test.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${method.name}")
        } as T

    private val sim = SimSubscription(1, "0911000000", "ethio", "Ethio", "SIM 1", "et", false, 0, 0, "icc-1")

    private fun bank(id: String) = BankConfig(
        id = id,
        name = id,
        theme = BankThemeConfig(primaryColor = "#000000", onPrimaryColor = "#ffffff"),
        registrationConfig = RegistrationConfig("check", "yes", "no"),
        operatorId = "ethio",
        pinConfig = BankPinConfiguration(4, "pin-goal", "ok"),
        sendMoneyConfigs = emptyList(),
        actions = emptyList(),
        payBillActions = null,
        depositToWalletActions = null,
        historyConfig = BankTransactionHistoryConfig(false),
        airtimeRechargeConfigs = null,
        active = true,
    )

    // The bank remembered for the SIM's operator; the others keep Empty.
    private class PreferredBank(private val preferred: Map<String, String>) : BankClient {
        override val accountStore: Flow<Boolean> = flowOf(false)
        override fun isUnLocked(): Flow<Boolean> = flowOf(true)
        override suspend fun deactivate(locked: Boolean) = Unit
        override suspend fun activate(enable: Boolean) = Unit
        override suspend fun fetchAccountNumber(simSubscription: String): Optional<String> =
            preferred[simSubscription]?.let { Loaded(it) } ?: Empty
        override suspend fun sendUssdInSession(userOption: String, simSubscription: String) = Unit
        override suspend fun sendUssd(simSubscription: String) = Unit
        override fun reset() = Unit
    }

    @Test
    fun theBankRememberedForTheSimIsSelectedWithItsLinkedAccount() = runBlocking {
        val sims = SimSubscriptionsStore(SimSubscriptionsEffect(unused<TelePackageRepository>()))
        sims.dispatch(SimSubscriptionsEvent.LoadSucceeded(listOf(sim)))
        val banks = BankEntityStore(BankEntityEffects(unused<BankConfigRepository>(), unused<BankAccountRepository>()))
        banks.dispatch(BankEntityEvent.BanksLoaded(listOf(bank("cbe"), bank("awash"))))
        banks.dispatch(BankEntityEvent.BankAccountsLoaded(listOf(BankAccount("acc", "awash", "icc-1", "1234", emptyMap()))))
        withTimeout(10_000) {
            sims.state.first { it.loadedSubscriptions().orEmpty().isNotEmpty() }
            banks.state.first { it.banks.size == 2 && it.accounts.isNotEmpty() }
        }

        val store = BankSelectorStore(BankSelectorEffects(SimSubscriptionSwitcherStore(sims), banks, PreferredBank(mapOf("ethio" to "awash"))))
        val completed = withTimeout(10_000) {
            val next = async(start = CoroutineStart.UNDISPATCHED) {
                store.eventFlow.first { it is BankSelectorEvents.RequestCompleted } as BankSelectorEvents.RequestCompleted
            }
            store.dispatch(BankSelectorEvents.Requested(attemptRefresh = false, simSubscription = Empty))
            next.await()
        }

        assertEquals(Result.Success(BankSelectionResult(bank("awash"), hasAccount = true)), completed.result)
    }
}
