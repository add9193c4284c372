package com.jalvelio.ephone.modules._main.presentation

import android.content.Intent
import android.os.Looper
import app.ephone.navigation.routes.WalletRouteParam
import app.ephone.wallet.WalletFixture
import app.ephone.wallet.core.state.WalletEntityStore
import app.wallet.result.WalletPreferences
import app.wallet.setting.toConfigEntity
import app.wallet.store.AccountConfigStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import routes.WalletRoutes

// MainActivity's "ephone.action.BUY_AIRTIME_WITH_WALLET" intent on the started app: the wallet chosen for the SIM's
// carrier is picked (DalreNorStore.withDefaultSelector) and, with no account linked on this SIM, its page opens and
// carries the buy-airtime page on. The app is started as StartTest starts it (one start a JVM).
class BuyAirtimeWithWalletStartTest : StartedApp() {
    @Test
    fun theIntentOpensTheChosenWalletOnItsBuyAirtimePage() = runBlocking<Unit> {
        // One SIM on the carrier "ethio", whose wallet "wallet" the user chose before.
        StartTest.oneSimOn("ethio")
        activity = StartTest.start(Intent(Intent.ACTION_MAIN))
        shadowOf(Looper.getMainLooper()).idle()

        val koin = GlobalContext.get()
        withContext(Dispatchers.IO) {
            koin.get<AccountConfigStore>().saveEntries(WalletFixture.wallet.toConfigEntity())
            koin.get<WalletPreferences>().saveValue("ethio", "wallet")
        }
        withTimeout(20_000) {
            while (koin.get<WalletEntityStore>().configurations.none { it.id == "wallet" }) delay(100)
            while (koin.get<SimSubscriptionSwitcherStore>().getCurrentSubscription().orNull() == null) delay(100)
        }

        // The wallet is picked on the IO pool.
        val param = StartTest.afterIntents(activity!!, Intent("ephone.action.BUY_AIRTIME_WITH_WALLET")) {
            StartTest.pushedPages().first { it.route == WalletRoutes.walletRoute }
        }.param as WalletRouteParam
        assertEquals("wallet", param.preferredWalletConfig)
        assertEquals("https://deeplink.example/services/wallet/buy-airtime", param.afterLinking?.substringBefore('?'))
    }
}
