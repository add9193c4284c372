package com.jalvelio.ephone.modules._main.presentation

import android.content.Intent
import app.ephone.navigation.routes.WalletRouteParam
import app.ephone.wallet.core.state.WalletEntityStore
import app.wallet.result.WalletPreferences
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import routes.WalletRoutes

// MainActivity's "ephone.action.BUY_AIRTIME_WITH_WALLET" intent on the started app: the wallet chosen for the SIM's
// carrier is picked (WalletSelectorStore.withDefaultSelector) and, with no account linked on this SIM, its page opens and
// carries the buy-airtime page on. The app is started as StartTest starts it (one start a JVM).
class BuyAirtimeWithWalletStartTest : StartedApp() {
    @Test
    fun theIntentOpensTheChosenWalletOnItsBuyAirtimePage() = runBlocking<Unit> {
        // One SIM on the carrier stand-in's operator 63601, whose wallet (the backend's) the user chose before.
        activity = StartTest.startOnCarrier()
        val koin = GlobalContext.get()
        StartTest.idleUntil { koin.get<WalletEntityStore>().configurations.firstOrNull { it.id == "wallet" } }
        withContext(Dispatchers.IO) { koin.get<WalletPreferences>().saveValue("63601", "wallet") }
        StartTest.idleUntil { koin.get<SimSubscriptionSwitcherStore>().getCurrentSubscription().orNull() }

        // The wallet is picked on the IO pool.
        val param = StartTest.afterIntents(activity!!, Intent("ephone.action.BUY_AIRTIME_WITH_WALLET")) {
            StartTest.pushedPages().first { it.route == WalletRoutes.walletRoute }
        }.param as WalletRouteParam
        assertEquals("wallet", param.preferredWalletConfig)
        assertEquals("https://deeplink.example/services/wallet/buy-airtime", param.afterLinking?.substringBefore('?'))
    }
}
