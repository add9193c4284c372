package app.ephone.wallet

import app.ephone.wallet.core.domain.models.RegistrationConfig
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.domain.models.WalletPinConfiguration
import app.ephone.wallet.core.domain.models.WalletThemeConfig
import app.ephone.banking.BankFixture
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.telecom.sim.SimSubscription
import app.wallet.result.WalletSession

/**
 * The setup that the wallet tests share: the SIM of the bank tests with one wallet (PIN of four digits), and a wallet
 * session that runs each request at once, counting the connections that the entity store asks for. Each test still
 * stands in for the wallet's USSD answers itself.
 */
object WalletFixture {
    val sim: SimSubscription get() = BankFixture.sim

    val wallet = WalletConfig(
        id = "wallet",
        name = "Wallet",
        theme = WalletThemeConfig(primaryColor = "#000000", onPrimaryColor = "#ffffff"),
        registrationConfig = RegistrationConfig("check", null, null, null, null, null),
        operatorId = "ethio",
        pinConfig = WalletPinConfiguration(4, "pin-goal", null),
        sendMoneyConfigs = emptyList(),
        actions = emptyList(),
        payBillActions = null,
        depositToWalletActions = null,
        historyConfig = null,
        airtimeRechargeConfigs = null,
        active = true,
    )

    /** A session already connected; [announced] counts the entity store's ensureConnected calls. */
    class Session : WalletSession {
        val announced = java.util.concurrent.atomic.AtomicInteger()
        override suspend fun ensureConnected(sim: SimSubscription): String? = throw AssertionError("unexpected call")
        override suspend fun runWithRetry(onLocked: () -> Unit, request: suspend () -> Unit) = request()
        override suspend fun ensureConnected() { announced.incrementAndGet() }
        override fun disconnect() {}
    }

    /** The SIM store with [sim] loaded. */
    suspend fun loadedSims(): SimSubscriptionsStore = BankFixture.loadedSims()
}
